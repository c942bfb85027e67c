package com.platform.service;

import com.platform.entities.OracleConnectorParams;
import com.platform.oracle.OracleConnector;
import com.platform.utils.Configs;

import java.sql.Connection;

/**
 * 提供独立的service线程执行Oracle数据抽取
 */
public class OracleExtractService extends Thread implements Runnable{

	private OracleConnectorParams ocp;
	private Connection conn;
	
	/**
	 * 创建新的数据集群执行者
	 * @param ocp
	 */
	public OracleExtractService(OracleConnectorParams ocp){
		this.ocp = ocp;
		String url = "jdbc:oracle:thin:@" + ocp.getIp() + ":" + ocp.getPort() + "/" + ocp.getDatabaseName();
		// The connection to the given database is opened once, in the constructor, on the creating
		// thread, using the gather account from Configs. It is null if opening fails.
		conn = OracleConnector.ConnectionBuilder(url,Configs.GATHER_USER_NAME,Configs.GATHER_USER_PASSWORD);
	}

	@Override
	public void run() {
	}

}
