// Stand-in (stubs/) for Better Combat (bettercombatmod): its capability, attached to players and ticked.
package bettercombat.mod.handler;

import bettercombat.mod.capability.CapabilityOffhandCooldown;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class EventHandlers {
    @CapabilityInject(CapabilityOffhandCooldown.class)
    public static Capability<CapabilityOffhandCooldown> TUTO_CAP;

    /** Its pre-initialization: the capability and these handlers. */
    public static void init() {
        try {
            CapabilityManager.INSTANCE.addInjectField(EventHandlers.class.getField("TUTO_CAP"));
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        CapabilityManager.INSTANCE.register(CapabilityOffhandCooldown.class, new Capability.IStorage<CapabilityOffhandCooldown>() {
            @Override public NBTBase writeNBT(Capability<CapabilityOffhandCooldown> c, CapabilityOffhandCooldown i, EnumFacing s) { return null; }
            @Override public void readNBT(Capability<CapabilityOffhandCooldown> c, CapabilityOffhandCooldown i, EnumFacing s, NBTBase n) {}
        }, CapabilityOffhandCooldown::new);
        MinecraftForge.EVENT_BUS.register(new EventHandlers());
    }

    @SubscribeEvent
    public void attach(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof EntityPlayer)) return;
        CapabilityOffhandCooldown instance = new CapabilityOffhandCooldown();
        event.addCapability(new ResourceLocation("bettercombatmod", "offhand_cooldown"), new ICapabilityProvider() {
            @Override public boolean hasCapability(Capability<?> cap, EnumFacing f) { return cap == TUTO_CAP; }
            @Override public <T> T getCapability(Capability<T> cap, EnumFacing f) { return cap == TUTO_CAP ? TUTO_CAP.cast(instance) : null; }
        });
    }

    @SubscribeEvent
    public void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        CapabilityOffhandCooldown c = event.player.getCapability(TUTO_CAP, null);
        if (c != null) c.tick();
    }
}
