/*
 * Tells the client to start or stop the rad-world music through ClientMusicManager. The only
 * payload is one boolean, written by toBytes and read back by the buffer constructor. handle
 * queues a call to playRadWorldMusic when it is true and to stopRadWorldMusic when it is false.
 */
package net.bravaren.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.bravaren.client.ClientMusicManager;

public class ManageMusicS2CPacket {
    private final boolean play;

    public ManageMusicS2CPacket(boolean play) {
        this.play = play;
    }

    public ManageMusicS2CPacket(FriendlyByteBuf buf) {
        this.play = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.play);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (this.play) {
                ClientMusicManager.playRadWorldMusic();
            } else {
                ClientMusicManager.stopRadWorldMusic();
            }
        });
        return true;
    }
}
