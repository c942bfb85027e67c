/*
 * Polls Oracle services running in Kubernetes and records the outcome as a "status" label on the
 * replication controller. connectToOracle starts one Timer per replicas name and keeps it in the
 * static alliveTask map. Its task first runs after DELAY_TIME and then every INTERVAL_TIME: it
 * takes the controller's first pod, builds a thin-driver URL from the pod's host IP and container
 * port, and tries to connect. A successful connect sets the label to "2" and stops the timer; the
 * run after EXEC_TIME tries without success sets "1"; cancelToOracle with "stop" sets "0".
 */
package com.platform.service;

import com.platform.entities.OracleConnectorParams;
import com.platform.kubernetes.SimpleKubeClient;
import com.platform.oracle.OracleConnector;
import com.platform.utils.Configs;

import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.api.model.ReplicationController;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Oracle服务验证接受监听
 */
public class OracleStatusService {

	/**
	 * Hashtable synchronizes each call, since timer threads and callers both read and remove
	 * entries.
	 */
	private static Map<String, Timer> alliveTask = new Hashtable<>();
	
	//设置超时时间
	public static final int EXEC_TIME = 9;
	
	//定时间隔,总的波动从1min到10min
	public static final long INTERVAL_TIME = 60*1000;
	
	//设置复验时间
	public static final long DELAY_TIME = 30*1000;

	/**
	 * 暂时使用定时器的方式
	 * @param replicasName
	 * @return void
	 */
	public void connectToOracle(String replicasName) {
		
		SimpleKubeClient sKubeClient = new SimpleKubeClient();
		
		// A timer already running for the same name is cancelled and dropped first, so a repeated
		// call replaces the earlier check.
		if (alliveTask.containsKey(replicasName)) {
			killAlliveTask(replicasName);
		}
		
		// The params are created empty here; the task reads their database name, user and
		// password.
		OracleConnectorParams orp = new OracleConnectorParams();
		Timer timer = new Timer();
		alliveTask.put(replicasName, timer);
		timer.schedule(new connectTask(replicasName, orp,sKubeClient), DELAY_TIME,
				INTERVAL_TIME);
	}
	
	/**
	 * 取消对指定服务的连接检测,operate为stop时同时更新标签
	 * @param replicasName
	 * @param operate
	 * @return void
	 */
	public void cancelToOracle(String replicasName,String operate){
		if (operate.equals("stop")) {
			SimpleKubeClient sKubeClient = new SimpleKubeClient();
			sKubeClient.updateOrAddReplicasLabelById(replicasName, "status", "0");
		}
		killAlliveTask(replicasName);
	}

	/**
	 * 杀死指定任务 !!在对定时器的结束与删除时,注意对其两种操作,这样可以避免内存的泄露
	 * 
	 * @param taskName
	 */
	public void killAlliveTask(String taskName) {
		// Removing from the map and cancelling together keeps a stopped timer from staying
		// referenced; a name with no timer is ignored.
		Timer timer = alliveTask.remove(taskName);
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * 杀死给出的任务集合
	 * 
	 * @param tasksName
	 * @return void
	 */
	public void killAlliveTasks(String... tasksName) {
		for (String taskName : tasksName) {
			killAlliveTask(taskName);
		}
	}

	/**
	 * Every timer is cancelled before the map is emptied.
	 */
	public void cleanUpAlliveTask() {
		for (Iterator<Map.Entry<String, Timer>> iterator = alliveTask.entrySet()
				.iterator(); iterator.hasNext();) {
			Map.Entry<String, Timer> entry = iterator.next();
			entry.getValue().cancel();
		}
		alliveTask.clear();
	}

	/**
	 * 将定时任务设置为一个Map<K,V> 的值寿命,在与服务不同时间的多次重试后,若操作无效,则需要Kill并且修改其对应的状态!
	 */
	class connectTask extends TimerTask {

		private String taskName;
		private int count;
		private OracleConnectorParams ocp;
		private SimpleKubeClient client;

		public connectTask(String taskName, OracleConnectorParams ocp,SimpleKubeClient client) {
			super();
			this.taskName = taskName;
			this.ocp = ocp;
			this.count = 0;
			this.client = client;
		}

		/**
		 * 以连接参数中的名称作为任务名
		 * @param ocp
		 * @param client
		 */
		public connectTask(OracleConnectorParams ocp,SimpleKubeClient client) {
			super();
			this.taskName = ocp.getName();
			this.ocp = ocp;
			this.count = 0;
			this.client = client;
		}
		
		

		@Override
		public void run() {
			// count holds the number of earlier runs, so with EXEC_TIME 9 the tenth run, 30 s plus
			// 9 min after start, marks the label failed instead of trying again. This happens only
			// while the timer is still registered.
			if (count == EXEC_TIME && alliveTask.containsKey(taskName)) {
				killAlliveTask(taskName);
				//更新RC的标签
				client.updateOrAddReplicasLabelById(taskName, "status", "1");
				Configs.CONSOLE_LOGGER.info("更新replicationController标签： "
						+ taskName + "\t[标签更新为： 失败]");
			} else {

				Pod pod = filterPod();

				if (pod != null) {
					String ip = client.getPodHostIp(pod);
					int port = client.getPodContainerport(pod);
					// Without a host IP or a nonzero port no connect is tried, yet the run still
					// counts toward EXEC_TIME.
					if (ip != null && port != 0) {
						String url = "jdbc:oracle:thin:@" + ip + ":" + port
								+ ":" + ocp.getDatabaseName();
						boolean flag = OracleConnector.canConnect(url,
								ocp.getUser(), ocp.getPassword());
						Configs.CONSOLE_LOGGER.info("url:" + url + ",user:"
								+ ocp.getUser() + ",password:"
								+ "******");
						String message = "失败";
						// Success updates the label only while the timer is still registered, and
						// then ends the checks.
						if (flag == true && alliveTask.containsKey(taskName)) {
							client.updateOrAddReplicasLabelById(taskName,
									"status", "2");
							message = "成功";
							killAlliveTask(taskName);
							Configs.CONSOLE_LOGGER.info("更新replicationController标签： "
									+ taskName + "\t[标签更新为： 成功]");
						}
						Configs.CONSOLE_LOGGER.info("连接到数据库服务： "
								+ taskName + "\t[连接结果： " + message + "]");
					}
				}
			}
			count++;
		}
		
		/**
		 * 根据Taskname查找对应的Pod,只取第一个Pod
		 * @return
		 */
		private Pod filterPod(){
			// Null when the controller is not found or has no pods.
			Pod pod = null;
			ReplicationController replicationController = client.getReplicationController(taskName);
			if(replicationController!=null){
				List<Pod> filterPods = client.getPodsForApplicaList(replicationController);
				if(filterPods!=null&&filterPods.size()>0){
					pod = filterPods.get(0);
				}
			}
			return pod;
		}
		

		public String getTaskName() {
			return taskName;
		}

		public void setTaskName(String taskName) {
			this.taskName = taskName;
		}

		public int getCount() {
			return count;
		}

	}

}
