/*
 * One directory in a tree: its last path component as the name, its full path, and its
 * subdirectories. GetTreeData builds these and getTreeDataByPath searches them.
 */
package com.platform.entities;

import java.util.List;

public class FolderNode {
    private String name;
    private String path;
    /**
     * GetTreeData gives a leaf an empty list, and getTreeDataByPath also accepts null here.
     */
    private List<FolderNode> childNodes;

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

    public List<FolderNode> getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(List<FolderNode> childNodes) {
        this.childNodes = childNodes;
    }

}
