/*
 * Wraps a fabric8 Kubernetes client to read replication controllers, add labels to them, and find
 * the pods a controller selects. Each method that calls the cluster uses the held client, or
 * builds a new one against Configs.KUBE_MASTER_URL when that field is null. Overloads without a
 * namespace delegate with "default". Pods for a controller are listed from the controller's
 * namespace and then filtered locally against its selector.
 */
package com.platform.kubernetes;

import com.platform.utils.Configs;
import com.platform.utils.UtilsHelper;

import io.fabric8.kubernetes.api.model.Container;
import io.fabric8.kubernetes.api.model.ContainerPort;
import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.api.model.ReplicationController;
import io.fabric8.kubernetes.client.Config;
import io.fabric8.kubernetes.client.ConfigBuilder;
import io.fabric8.kubernetes.client.DefaultKubernetesClient;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleKubeClient {
	private static final String DEFAULT_NAMESPACE="default";
	/**
	 * Assigned by every constructor and released by close; methods that call the cluster fall back
	 * to a new client when it is null.
	 */
	private KubernetesClient client;
	
	public SimpleKubeClient(){
		client=new DefaultKubernetesClient(Configs.KUBE_MASTER_URL);
	}
	
	public SimpleKubeClient(String masterUrl){
		client=new DefaultKubernetesClient(masterUrl);
	}
	
	public SimpleKubeClient(Config config){
		if (config==null){
			// A null config is replaced by one that sets only the master URL from Configs.
			config=new ConfigBuilder().withMasterUrl(Configs.KUBE_MASTER_URL).build();
		}
		client=new DefaultKubernetesClient(config);
	}

	public void updateOrAddReplicasLabelById(String namespace, String resourceId, String key,
			String value) {
		KubernetesClient kubeClient=client;
		if (checkClientNull()){
			kubeClient=new DefaultKubernetesClient(Configs.KUBE_MASTER_URL);
		}
		// The edit chain loads the named controller and adds the label to its metadata, so an
		// existing key takes the new value; done() sends the change.
		kubeClient.replicationControllers().inNamespace(namespace).withName(resourceId).edit().editMetadata().addToLabels(key, value).endMetadata().done();		
	}
	
	public void updateOrAddReplicasLabelByEntity(String namespace,
			ReplicationController replicas, String key, String value){
		// Only the entity's name is read, so the namespace argument, not the entity's own
		// namespace, picks the target.
		updateOrAddReplicasLabelById(namespace, replicas.getMetadata().getName(), key, value);
	}
	
	public void updateOrAddReplicasLabelById(String resourceId, String key,
			String value) {
		updateOrAddReplicasLabelById(DEFAULT_NAMESPACE, resourceId, key, value);		
	}
	
	public void updateOrAddReplicasLabelByEntity(ReplicationController replicas, String key, String value){
		updateOrAddReplicasLabelByEntity(DEFAULT_NAMESPACE, replicas, key, value);
	}
	
	public ReplicationController getReplicationController(String namespace, String replicasName){
		KubernetesClient kubeClient=client;
		if (checkClientNull()){
			kubeClient=new DefaultKubernetesClient(Configs.KUBE_MASTER_URL);
		}
		ReplicationController rc=kubeClient.replicationControllers().inNamespace(namespace).withName(replicasName).get();
		return rc;
	}
	
	public ReplicationController getReplicationController(String replicasName){
		return getReplicationController(DEFAULT_NAMESPACE, replicasName);
	}
	
	
	public List<Pod> getPodsForApplicaList(ReplicationController rc) {
		// The selector is read before any client call, and the controller's spec must be present.
		Map<String, String> selector = rc.getSpec().getSelector();
		KubernetesClient kubeClient=client;
		if (checkClientNull()){
			kubeClient=new DefaultKubernetesClient(Configs.KUBE_MASTER_URL);
		}
		// Every pod in the namespace is fetched, and the selector is applied on the client side by
		// getPods.
		List<Pod> podList=kubeClient.pods().inNamespace(rc.getMetadata().getNamespace()).list().getItems();
		return getPods(podList, selector);
	}

	private boolean checkClientNull() {
		if (client==null){
			return true;
		}
		else{
			return false;
		}
	}

	public List<Pod> getPods(List<Pod> pods, Map<String, String> selector){
		// Matching pods keep their input order, and an empty input list gives an empty result.
		List<Pod> result=new ArrayList<Pod>();
		for (int i=0;i<pods.size();i++){
			// A pod is kept when UtilsHelper.isSubMap holds for its labels and the selector, in
			// that argument order.
			if (UtilsHelper.isSubMap(getLabels(pods.get(i)), selector)){
				result.add(pods.get(i));
			}
		}
		return result;
	}

	private Map<String, String> getLabels(Pod pod) {
		return pod.getMetadata().getLabels();
	}

	public KubernetesClient getClient() {
		return client;
	}

	/**
	 * Only the first container's first declared port is read, and its host port is returned rather
	 * than the container port. With no containers, no ports or no host port,
	 * Configs.ORACLE_DEFAULT_PORT is returned.
	 */
	public int getPodContainerport(Pod pod) {
		int port=Configs.ORACLE_DEFAULT_PORT;
		List<Container> containers=pod.getSpec().getContainers();
		if (containers!=null&&containers.size()>0){
			List<ContainerPort> ports=containers.get(0).getPorts();
			if (ports!=null&&ports.size()>0&&ports.get(0).getHostPort()!=null){
				port = ports.get(0).getHostPort();	
			}
		}
		return port;
		
	}
	
	/**
	 * Returns the name of the node the pod is scheduled on.
	 */
	public String getPodHostIp(Pod pod) {
		return pod.getSpec().getNodeName();
	}

	public Map<String, ReplicationController> getReplicationControllerList(String namespace) {
		KubernetesClient kubeClient=client;
		Map<String, ReplicationController> rcMap=new HashMap<String, ReplicationController>();
		if (checkClientNull()){
			kubeClient=new DefaultKubernetesClient(Configs.KUBE_MASTER_URL);
		}
		List<ReplicationController> replicasList=kubeClient.replicationControllers().inNamespace(namespace).list().getItems();
		// A null item list and an empty one both give an empty map.
		if (replicasList!=null){
			for (int i=0;i<replicasList.size();i++){
				ReplicationController rController=replicasList.get(i);
				// Entries are keyed by controller name, so a later controller with the same name
				// would replace an earlier one.
				rcMap.put(rController.getMetadata().getName(), rController);
			}
			return rcMap;
		}
		else{
			return rcMap;
		}
	}

	public Map<String, ReplicationController> getReplicationControllerList() {
		return getReplicationControllerList(DEFAULT_NAMESPACE);
	}

	public void close() {
		// Only the held client is closed; clients built as fallbacks inside other methods are not
		// tracked here.
		if (!checkClientNull()){
			client.close();
		}
		
	}
	
	
}
