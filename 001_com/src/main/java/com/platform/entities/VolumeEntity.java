/*
 * Describes one GlusterFS volume: its name, path, total and used size, status and type text, its
 * bricks and the directory trees under it. CacheTreeData keeps a list of these for readers on
 * other threads.
 */
package com.platform.entities;

import java.util.List;

public class VolumeEntity {
    private String name;
    private String path;
    /**
     * Primitive longs, so an unset size reads as 0 rather than null.
     */
    private long allSize;
    private long usedSize;
    /**
     * Free text with no fixed set of values here.
     */
    private String status;
    private String type;
    private List<Brick> brick;
    /**
     * FolderNode roots; each one holds its subdirectories in childNodes.
     */
    private List<FolderNode> folder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getAllSize() {
        return allSize;
    }

    public void setAllSize(long allSize) {
        this.allSize = allSize;
    }

    public long getUsedSize() {
        return usedSize;
    }

    public void setUsedSize(long usedSize) {
        this.usedSize = usedSize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Brick> getBrick() {
        return brick;
    }

    public void setBrick(List<Brick> brick) {
        this.brick = brick;
    }

    public List<FolderNode> getFolder() {
        return folder;
    }

    public void setFolder(List<FolderNode> folder) {
        this.folder = folder;
    }

}
