/*
 * Creates the mod's network channel under its mod id and registers nine message types with their
 * handlers. init must run before any of these messages is sent.
 */
package com.galdara.lethalweaponry.network;

import com.galdara.lethalweaponry.LethalWeaponry;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class ModNetworkHandler {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(LethalWeaponry.MODID);

    public static void init() {
        // Discriminators follow registration order, 0 to 8, so both sides must register the same
        // messages in the same sequence. Inserting one in the middle renumbers every message after
        // it.
        int id = 0;
        // Side.SERVER marks a message handled on the server, that is, sent by a client. The first
        // three go that way; the other six are handled on the client.
        INSTANCE.registerMessage(PacketHitSlash.Handler.class, PacketHitSlash.class, id++, Side.SERVER);
        INSTANCE.registerMessage(PacketScytheSlash.Handler.class, PacketScytheSlash.class, id++, Side.SERVER);
        INSTANCE.registerMessage(PacketKatanaAoE.Handler.class, PacketKatanaAoE.class, id++, Side.SERVER);
        INSTANCE.registerMessage(PacketFatalityVisual.Handler.class, PacketFatalityVisual.class, id++, Side.CLIENT);
        INSTANCE.registerMessage(PacketDevolutionVisual.Handler.class, PacketDevolutionVisual.class, id++, Side.CLIENT);
        INSTANCE.registerMessage(PacketBloodPactSync.Handler.class, PacketBloodPactSync.class, id++, Side.CLIENT);
        INSTANCE.registerMessage(PacketBloodPactVisual.Handler.class, PacketBloodPactVisual.class, id++, Side.CLIENT);
        INSTANCE.registerMessage(PacketBleedingVisual.Handler.class, PacketBleedingVisual.class, id++, Side.CLIENT);
        INSTANCE.registerMessage(PacketHammerImpact.Handler.class, PacketHammerImpact.class, id++, Side.CLIENT);
    }
}
