package stubs;

import io.fabric8.kubernetes.client.server.mock.KubernetesServer;

import java.net.InetAddress;
import java.util.Collections;

/**
 * Stand-in for the Kubernetes API server: the served kubernetes-server-mock in CRUD mode, plain
 * HTTP on a loopback port (args[0]). Replication controllers and pods are created on it with curl.
 */
public class KubeApiServer {
	public static void main(String[] args) throws Exception {
		// In CRUD mode the mock only stores objects. A replication controller gets no pods, unlike
		// a real API server, so pods are created separately.
		KubernetesServer server = new KubernetesServer(false, true, InetAddress.getLoopbackAddress(),
				Integer.parseInt(args[0]), Collections.emptyList());
		server.before();
		System.out.println("Kubernetes API stand-in on port " + args[0]);
		Thread.currentThread().join();
	}
}
