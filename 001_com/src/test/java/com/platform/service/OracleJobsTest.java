/*
 * Tests the Oracle collector jobs. Each collector is a replication controller plus a pod on this
 * host, made through SimpleKubeClient. The jobs report back by setting labels on the controller,
 * which label reads. The liveness check is started and cancelled through the web endpoints, and
 * also driven run by run through connectTask. Extraction is judged by the per-collector log and by
 * the statement log of the listener at Configs.GATHER_PORT.
 */
package com.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.platform.WebTest;
import com.platform.entities.OracleConnectorParams;
import com.platform.kubernetes.SimpleKubeClient;
import com.platform.oracle.OracleConnector;
import com.platform.utils.Configs;
import com.platform.utils.FileOperateHelper;

import io.fabric8.kubernetes.api.model.PodBuilder;
import io.fabric8.kubernetes.api.model.ReplicationControllerBuilder;

import java.net.InetAddress;
import java.sql.Connection;

import org.junit.Before;
import org.junit.Test;

/** Collector liveness checks and extraction, on the Kubernetes and Oracle stand-ins. */
public class OracleJobsTest extends WebTest {

	private SimpleKubeClient kube;

	@Before
	public void setUpKube() {
		kube = new SimpleKubeClient();
	}

	/** a replication controller whose pod runs on this host with the listener's port */
	private String collector(String prefix) throws Exception {
		return collector(prefix, Integer.valueOf(Configs.GATHER_PORT));
	}

	private String collector(String prefix, Integer hostPort) throws Exception {
		String name = prefix + System.nanoTime();
		// The controller selects app=name, and the pod carries the same label, which ties the two
		// together. A null hostPort leaves the pod's port without a host port.
		kube.getClient().replicationControllers().inNamespace("default").create(new ReplicationControllerBuilder()
				.withNewMetadata().withName(name).addToLabels("app", name).endMetadata().withNewSpec().addToSelector("app", name).endSpec().build());
		kube.getClient().pods().inNamespace("default").create(new PodBuilder().withNewMetadata().withName(name + "-0")
				.addToLabels("app", name).endMetadata().withNewSpec().withNodeName(InetAddress.getLocalHost().getHostName())
				.addNewContainer().withName("oracle").addNewPort().withContainerPort(1521)
				.withHostPort(hostPort).endPort().endContainer().endSpec().build());
		return name;
	}

	private String label(String name, String key) {
		return kube.getReplicationController(name).getMetadata().getLabels().get(key);
	}

	private String target(String name) {
		return "{\"name\":\"" + name + "\",\"ip\":\"127.0.0.1\",\"port\":" + Configs.GATHER_PORT + ",\"user\":\""
				+ Configs.COLLECT_USER_NAME + "\",\"password\":\"" + Configs.COLLECT_PASSWORD
				+ "\",\"databaseName\":\"orcl\"}";
	}

	@Test
	public void checkMarksLiveCollectorsAndCancelStopsIt() throws Exception {
		String live = collector("live");
		String stopped = collector("stopped");
		// no host port: the check takes the default port, the listener's
		String defaultPort = collector("default", null);
		post("/connectOracle", "oracleName", live, "oracleName", stopped, "oracleName", defaultPort);
		// Cancelled at once: its status must be "0" now and still "0" after the live one reaches
		// "2".
		post("/cancelOracleConection", "oracleName", stopped, "operation", "stop");
		assertEquals("0", label(stopped, "status"));
		assertTrue(waitFor(60, () -> "2".equals(label(live, "status"))));
		// Only 10 seconds here, since the live check has already run by this point.
		assertTrue(waitFor(10, () -> "2".equals(label(defaultPort, "status"))));
		assertEquals("the cancelled check did not run", "0", label(stopped, "status"));
	}

	@Test
	public void checkGivesUpOnTheTenthFailedRun() throws Exception {
		String name = collector("wrong");
		OracleStatusService service = new OracleStatusService();
		service.connectToOracle(name);
		OracleConnectorParams wrongPassword = new OracleConnectorParams();
		wrongPassword.setPassword("wrong");
		// connectTask is an inner class, so it is created through a service instance. With the
		// wrong password every run fails to log in.
		OracleStatusService.connectTask task = service.new connectTask(name, wrongPassword, kube);
		// Runs one to nine leave the status label unset. Only the tenth failed run sets it to "1".
		for (int run = 1; run < 10; run++) {
			task.run();
			assertNull(label(name, "status"));
		}
		task.run();
		assertEquals("1", label(name, "status"));
		// A refused login makes getSQLExecResultSet give null rather than throw.
		assertNull(new OracleConnector().getSQLExecResultSet("jdbc:oracle:thin:@127.0.0.1:" + Configs.GATHER_PORT
				+ "/orcl", Configs.COLLECT_USER_NAME, "wrong", "select 1 from dual"));
	}

	@Test
	public void extractionMarksCollectorsAndWritesItsLog() throws Exception {
		String first = collector("ex");
		String second = collector("ex");
		post("/oracle/gather/extract", "target", target(first), "target", target(second));
		assertEquals("2", label(first, "isExtract"));
		assertEquals("2", label(second, "isExtract"));
		String log = post("/oracle/extract/log", "rcName", first).get(first).asText();
		assertTrue(log.contains("CREATE PUBLIC DATABASE LINK LinkTo" + first));
		assertFalse("no password in the log", log.contains(Configs.COLLECT_PASSWORD));
		// The table query runs over the new link, named LinkTo followed by the collector name.
		assertTrue(log.contains("'@LinkTo" + first + "' FROM dba_tables@LinkTo" + first));
		// the gather database is the last target: its tablespace, when none is found, and its user
		log = post("/oracle/extract/log", "rcName", second).get(second).asText();
		assertTrue(log.contains("create tablespace " + Configs.GATHER_TABLESPACE_NAME));
		assertTrue(log.contains("grant connect, resource to " + second + Configs.TABLE_SUFFIX));
		assertFalse(log.contains(Configs.GATHER_TABLE_PASSWORD));
		String received = FileOperateHelper.fileReader("/tmp/platform-hosts/oracle-statements.log");
		// Cuts the last target's link statement out of what the listener received, up to its line
		// end, so its exact ending can be checked.
		String link = received.substring(received.indexOf("CREATE PUBLIC DATABASE LINK LinkTo" + second));
		assertTrue("no closing semicolon", link.substring(0, link.indexOf('\n')).endsWith("))'"));
	}

	@Test
	public void namesAreQuotedUnlessPlain() throws Exception {
		Connection conn = OracleConnector.ConnectionBuilder("jdbc:oracle:thin:@127.0.0.1:" + Configs.GATHER_PORT + "/orcl",
				Configs.COLLECT_USER_NAME, Configs.COLLECT_PASSWORD);
		OracleConnectorParams collector = new OracleConnectorParams();
		// The space in the name forces quoting, and the single quote in the ip tests escaping
		// inside the link's connect string.
		String name = "my c" + System.nanoTime();
		collector.setName(name);
		collector.setIp("host'x");
		collector.setPort("1521");
		new OracleExtractHelper().createDBLink(conn, collector);
		new OracleExtractHelper().extractColleDB(conn, collector);
		String received = FileOperateHelper.fileReader("/tmp/platform-hosts/oracle-statements.log");
		assertTrue(received.contains("LINK \"LinkTo" + name + "\" CONNECT TO " + Configs.COLLECT_USER_NAME
				+ " IDENTIFIED BY \"" + Configs.COLLECT_PASSWORD + "\""));
		String log = FileOperateHelper.fileReader(Configs.EXTRACT_LOG_LOCALTION + name);
		// The ip's single quote is doubled, host'x becoming host''x.
		assertTrue(log.contains("(HOST = host''x)"));
		assertTrue("the link that was made", log.contains("dba_tables@\"LinkTo" + name + "\""));
		// Oracle quoted identifiers can't hold a double quote, so createDBLink must refuse this
		// name with IllegalArgumentException.
		collector.setName("bad\"name");
		try {
			new OracleExtractHelper().createDBLink(conn, collector);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		conn.close();
	}
}
