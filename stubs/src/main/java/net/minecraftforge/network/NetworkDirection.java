// Stand-in for Forge: not the real library; which side a message travels to.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT;

}
