// Stand-in for Minecraft's server.PlayerManager (yarn PlayerManager): the players on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public void method_43514(class_2561 message, boolean overlay) { for (class_3222 p : this.players) p.method_7353(message, overlay); } // broadcast

    public class_3222 method_14602(UUID uuid) { // getPlayer
        for (class_3222 p : this.players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public List<class_3222> method_14571() { return this.players; } // getPlayerList
}
