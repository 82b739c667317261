/*
 * Stand-in for the Kubernetes API server, for running the operator where no cluster exists.
 * It is fabric8's KubernetesMockServer in CRUD mode: it stores and serves the resources that clients create
 * (custom resource definitions and custom resources included), with watches, over plain HTTP on the loopback
 * address. It runs no pods and does not create resources on server-side apply.
 */

import java.net.InetAddress;
import java.util.HashMap;

import io.fabric8.kubernetes.client.server.mock.KubernetesCrudDispatcher;
import io.fabric8.kubernetes.client.server.mock.KubernetesMockServer;
import io.fabric8.kubernetes.client.utils.Serialization;
import io.fabric8.mockwebserver.Context;
import okhttp3.mockwebserver.MockWebServer;

public class KubernetesApiServerStub {

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        KubernetesMockServer server = new KubernetesMockServer(new Context(Serialization.jsonMapper()), new MockWebServer(),
                new HashMap<>(), new KubernetesCrudDispatcher(), false);
        server.init(InetAddress.getLoopbackAddress(), port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        System.out.println("Kubernetes API server stand-in listening on http://" + server.getHostName() + ":" + server.getPort());
        Thread.currentThread().join();
    }
}
