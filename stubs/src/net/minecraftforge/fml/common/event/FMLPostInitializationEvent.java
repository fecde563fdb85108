// Stand-in (stubs/) for Forge 1.12.2: a mod loading phase.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
