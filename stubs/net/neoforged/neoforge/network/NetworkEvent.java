// Stand-in for NeoForge 20.2 (not the loader): a received packet's context; work runs at once.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private boolean packetHandled;

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
