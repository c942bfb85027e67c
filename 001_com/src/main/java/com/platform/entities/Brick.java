/*
 * Holds one brick of a volume: its host ip, its directory path, a status flag, and its available
 * and used sizes. VolumeEntity keeps a list of these.
 */
package com.platform.entities;

public class Brick {
    private String ip;
    private String path;
    private boolean status;
    /**
     * Boxed Double, so an unset size is null rather than zero, unlike VolumeEntity's long sizes.
     */
    private Double availableSize;
    private Double usedSize;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Double getAvailableSize() {
        return availableSize;
    }

    public void setAvailableSize(Double availableSize) {
        this.availableSize = availableSize;
    }

    public Double getUsedSize() {
        return usedSize;
    }

    public void setUsedSize(Double usedSize) {
        this.usedSize = usedSize;
    }

}
