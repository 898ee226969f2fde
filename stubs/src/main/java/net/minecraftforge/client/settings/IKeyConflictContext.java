// Stand-in for Forge: not the real library; when a key mapping is active and which contexts clash.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
