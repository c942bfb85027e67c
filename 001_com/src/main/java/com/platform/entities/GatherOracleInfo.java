/*
 * A gather database record as posted to and listed by the /oracle endpoints: a numeric id, a
 * display name, an address, a port, a database name, a login and a removal flag.
 */
package com.platform.entities;

public class GatherOracleInfo {
    /**
     * 0 means the record is not yet stored; GatherAndCodesTest posts to /oracle/0/update and gets
     * an insert.
     */
    private int id;
    private String name;
    private String ip;
    /**
     * Kept as text, e.g. "1521", and compared as text by the tests.
     */
    private String port;
    private String databaseName;
    private String user;
    private String password;
    /**
     * After a delete the stored row stays in its table with remove "1" and no longer shows in
     * /oracle/list.
     */
    private String remove;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRemove() {
        return remove;
    }

    public void setRemove(String remove) {
        this.remove = remove;
    }

}
