// Stand-in for Minecraft's client.network.ClientPlayNetworkHandler (yarn ClientPlayNetworkHandler): the client's side of the play connection.
package net.minecraft;

public class class_634 {
    private final class_310 client;
    private final class_2535 connection;

    public class_634(class_310 client, class_2535 connection) {
        this.client = client;
        this.connection = connection;
    }

    public class_2535 method_48296() { return this.connection; } // getConnection

    public class_310 client() { return this.client; }
}
