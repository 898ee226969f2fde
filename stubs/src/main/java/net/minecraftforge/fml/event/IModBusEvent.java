// Stand-in for Forge: not the real library; marks events that are posted on the mod bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {}
