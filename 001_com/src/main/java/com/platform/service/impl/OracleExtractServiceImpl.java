/*
 * Runs an Oracle data extraction for a list of collectors over one JDBC connection. The connection
 * settings and each collector's parameters arrive as string maps and are turned into beans first.
 * For each collector in order, its replica label isExtract is set to "1". Then a database link,
 * tablespace, user and the extraction are created on the connection, and the label is set to "2".
 */
package com.platform.service.impl;

import com.platform.entities.GatherOracleInfo;
import com.platform.entities.OracleConnectorParams;
import com.platform.kubernetes.SimpleKubeClient;
import com.platform.oracle.OracleConnector;
import com.platform.service.IOracleExtractService;
import com.platform.service.OracleExtractHelper;
import com.platform.utils.Bean2MapUtils;
import com.platform.utils.Configs;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("OracleExtract")
public class OracleExtractServiceImpl implements IOracleExtractService {

	private SimpleKubeClient client = new SimpleKubeClient();
	private OracleExtractHelper oracleExtract = new OracleExtractHelper();
	/**
	 * Returns true only if every collector finishes. Any exception is logged and yields false.
	 */
	@Override
	public boolean extractOracle(String name,List<Map<String, String>> dataInfoMap, Map<String, String> oracleConnect) throws Exception {
		boolean isSuccess = false;
		Connection conn = null;
		try {
			GatherOracleInfo oracleModel = (GatherOracleInfo) Bean2MapUtils.convertMap(GatherOracleInfo.class,
					oracleConnect);
			List<OracleConnectorParams> datainfos = new ArrayList<OracleConnectorParams>();
			for (Map<String, String>  map: dataInfoMap) {
				OracleConnectorParams dataInfoEntity = (OracleConnectorParams) Bean2MapUtils.convertMap(OracleConnectorParams.class,
						map);
				datainfos.add(dataInfoEntity);
			}
			
			// For ip "h", port "1521" and database "db", the URL is "jdbc:oracle:thin:@h:1521/db".
			conn = OracleConnector.ConnectionBuilder(
					"jdbc:oracle:thin:@" + oracleModel.getIp() + ":" + oracleModel.getPort()
							+ "/" + oracleModel.getDatabaseName(),
							oracleModel.getUser(), oracleModel.getPassword());
			
			// If a step throws, the loop stops: that collector keeps label "1" and later
			// collectors are not touched.
			for (OracleConnectorParams collectOracle : datainfos) {
				// mark the collector as being extracted
				client.updateOrAddReplicasLabelById(collectOracle.getName(), "isExtract", "1");
				
				oracleExtract.createDBLink(conn, collectOracle);
				
				oracleExtract.createTableSpace(conn, oracleModel);
				
				oracleExtract.createUser(conn, oracleModel);
				
				oracleExtract.extractColleDB(conn, collectOracle);
				
				client.updateOrAddReplicasLabelById(collectOracle.getName(), "isExtract", "2");
			}
			isSuccess = true;
		} catch (Exception e) {
			Configs.CONSOLE_LOGGER.error("Oracle数据抽取失败", e);
		} finally {
			// The connection is closed here whether or not the extraction failed.
			if (conn != null) {
				conn.close();
			}
		}
		return isSuccess;
	}

}
