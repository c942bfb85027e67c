/*
 * Extends the data-record bean with the state of a move: destination path and volume, progress
 * rate, completion status, last update time, and fkid, the key that DataInfoMoveTmpDao.remove
 * deletes by. It inherits every source field, so one object describes both ends of the move.
 */
package com.platform.entities;

/**
 * completeStatus is a String and rate an int defaulting to 0, unlike the inherited int
 * extractStatus.
 */
public class DataInfoEntityMoveTmp extends DataInfoEntity {
    //目标路径
    private String dstPath;
    //完成状态
    private String completeStatus;
    //速率
    private int rate;
    //更新时间
    private String lastTime;
    //目标多点ip
    private String dstVolumeIp;

    /**
     * Paired with dstVolumeIp as the destination counterpart of the inherited volumeIp and
     * volumePath.
     */
    private String dstVolumePath;
    //Foreign Key Id
    private int fkid;

    public String getDstPath() {
        return dstPath;
    }

    public void setDstPath(String dstPath) {
        this.dstPath = dstPath;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getFkid() {
        return fkid;
    }

    public void setFkid(int fkid) {
        this.fkid = fkid;
    }

    public String getDstVolumeIp() {
        return dstVolumeIp;
    }

    public void setDstVolumeIp(String dstVolumeIp) {
        this.dstVolumeIp = dstVolumeIp;
    }

    public String getDstVolumePath() {
        return dstVolumePath;
    }

    public void setDstVolumePath(String dstVolumePath) {
        this.dstVolumePath = dstVolumePath;
    }
}
