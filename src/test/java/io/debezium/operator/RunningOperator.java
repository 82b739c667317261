/*
 * Test harness that starts a Kubernetes mock server, points the application at it through system
 * properties, and boots the application in the same JVM. Call start first; the returned object
 * then exposes the mock server, a client bound to NAMESPACE, and the HTTP port used by get, and
 * stop shuts all three down.
 */
package io.debezium.operator;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;

import io.fabric8.kubernetes.client.NamespacedKubernetesClient;
import io.fabric8.kubernetes.client.server.mock.KubernetesCrudDispatcher;
import io.fabric8.kubernetes.client.server.mock.KubernetesMockServer;
import io.fabric8.kubernetes.client.utils.Serialization;
import io.fabric8.mockwebserver.Context;
import io.quarkus.runner.ApplicationImpl;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The program started in-process through {@link ApplicationImpl} against a Kubernetes mock server in CRUD mode.
 */
public final class RunningOperator {

    /**
     * Namespace shared by the harness client and the application's own client setting, so both see
     * the same resources.
     */
    public static final String NAMESPACE = "test";

    public final KubernetesMockServer server;
    public final NamespacedKubernetesClient client;
    public final ApplicationImpl application;
    public final int httpPort;

    private RunningOperator(KubernetesMockServer server, ApplicationImpl application, int httpPort) {
        this.server = server;
        this.client = server.createClient().inNamespace(NAMESPACE);
        this.application = application;
        this.httpPort = httpPort;
    }

    /**
     * Starts the mock server and the program, with the given {@code name=value} settings beside the defaults.
     */
    public static RunningOperator start(String... settings) throws IOException {
        // The CRUD dispatcher stores what clients create and serves it back, so the mock acts as a
        // minimal API server without prepared expectations.
        KubernetesMockServer server = new KubernetesMockServer(new Context(Serialization.jsonMapper()),
                new MockWebServer(), new HashMap<>(), new KubernetesCrudDispatcher(), false);
        server.init(InetAddress.getLoopbackAddress(), 0);
        int httpPort;
        // Binding port 0 makes the system pick a free port; the socket is closed so the
        // application can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            httpPort = socket.getLocalPort();
        }
        // These properties are set before start because the application reads its configuration
        // while starting.
        System.setProperty("quarkus.kubernetes-client.api-server-url", server.url("/"));
        System.setProperty("quarkus.kubernetes-client.namespace", NAMESPACE);
        System.setProperty("quarkus.operator-sdk.enable-ssa", "false");
        System.setProperty("quarkus.http.port", String.valueOf(httpPort));
        for (String setting : settings) {
            // Splitting at the first = only lets values contain =; a setting with no = throws
            // ArrayIndexOutOfBoundsException. Settings are applied after the defaults, so they can
            // override them.
            String[] nameAndValue = setting.split("=", 2);
            System.setProperty(nameAndValue[0], nameAndValue[1]);
        }
        ApplicationImpl application = new ApplicationImpl();
        application.start(new String[0]);
        return new RunningOperator(server, application, httpPort);
    }

    public HttpResponse<String> get(String path, String... headers) throws IOException, InterruptedException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + path));
        // HttpRequest.Builder.headers takes name, value pairs and rejects an empty array, so it is
        // called only when headers are given.
        if (headers.length > 0) {
            request.headers(headers);
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    public void stop() {
        application.stop();
        client.close();
        server.destroy();
    }
}
