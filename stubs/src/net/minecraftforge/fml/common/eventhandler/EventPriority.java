// Stand-in (stubs/) for Forge 1.12.2: listener priority, run from HIGHEST to LOWEST.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
