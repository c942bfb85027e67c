/*
 * Connection settings for an Oracle database: a name, a host address, a port as text, a login and
 * a database name.
 */
package com.platform.entities;

import com.platform.utils.Configs;

public class OracleConnectorParams {
    private String name;
    private String ip;
    private String port;
    private String user;
    private String password;
    private String databaseName;

    /** 缺省为采集库的账号与服务名 */
    public OracleConnectorParams() {
        // The defaults are copied from Configs when the object is built, so a later reassignment
        // of those static fields does not reach existing instances. Name, ip and port stay null
        // until they are set.
        this.user = Configs.COLLECT_USER_NAME;
        this.password = Configs.COLLECT_PASSWORD;
        this.databaseName = Configs.COLLECT_SERVICE_NAME;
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

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

}
