// Stand-in for Minecraft 1.20.1: not the real library; an own growable byte-array buffer (no netty) with the Minecraft read/write helpers.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex;
    private int writerIndex;

    public FriendlyByteBuf() { this.data = new byte[64]; }

    public FriendlyByteBuf(byte[] bytes) {
        this.data = bytes.clone();
        this.writerIndex = bytes.length;
    }

    private void ensure(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
    }

    private void need(int n) {
        if (readerIndex + n > writerIndex)
            throw new IndexOutOfBoundsException("reading " + n + " byte(s) at " + readerIndex + " runs past the " + writerIndex + " written");
    }

    /**
     * Returns a trimmed copy of the written bytes, unlike netty's array(), which returns the
     * backing array itself.
     */
    public byte[] array() { return Arrays.copyOf(data, writerIndex); }

    public FriendlyByteBuf writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { need(1); return data[readerIndex++]; }
    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public FriendlyByteBuf writeShort(int v) { writeByte(v >> 8); return writeByte(v); }
    public short readShort() { return (short) ((readByte() & 0xFF) << 8 | (readByte() & 0xFF)); }
    public FriendlyByteBuf writeInt(int v) { writeShort(v >> 16); return writeShort(v); }
    public int readInt() { return (readShort() & 0xFFFF) << 16 | (readShort() & 0xFFFF); }
    public FriendlyByteBuf writeLong(long v) { writeInt((int) (v >> 32)); return writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | (readInt() & 0xFFFFFFFFL); }
    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public FriendlyByteBuf writeBytes(byte[] b) { ensure(b.length); System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length; return this; }
    public byte[] readBytes(int n) { need(n); byte[] b = Arrays.copyOfRange(data, readerIndex, readerIndex + n); readerIndex += n; return b; }

    // writeVarInt / readVarInt
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        return writeByte(v);
    }
    /**
     * Keeps reading past five bytes without throwing, unlike Minecraft, which rejects a VarInt
     * that long.
     */
    public int m_130242_() {
        int result = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            result |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return result;
    }

    // writeByteArray / readByteArray
    public FriendlyByteBuf m_130087_(byte[] b) { m_130130_(b.length); return writeBytes(b); }
    public byte[] m_130052_() { return readBytes(m_130242_()); }

    // writeUtf / readUtf
    public FriendlyByteBuf m_130070_(String s) { return m_130087_(s.getBytes(StandardCharsets.UTF_8)); }
    /**
     * Checks no length, unlike Minecraft, which throws when the string is longer than 32767
     * characters.
     */
    public String m_130277_() { return new String(m_130052_(), StandardCharsets.UTF_8); }

    // writeResourceLocation / readResourceLocation
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    // writeBlockPos / readBlockPos
    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeLong(pos.m_121878_()); }
    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }

    // writeEnum / readEnum
    public FriendlyByteBuf m_130068_(Enum<?> e) { return m_130130_(e.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    // writeNbt / readNbt
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        writeByte(10);
        writeTag(tag);
        return this;
    }
    /**
     * Counts no size limit, unlike Minecraft, which caps the read tag at two megabytes.
     */
    public CompoundTag m_130260_() {
        byte type = readByte();
        if (type == 0) return null;
        return (CompoundTag) readTag(type);
    }

    // writeItem / readItem: present flag, item id, count, tag
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return writeBoolean(false);
        writeBoolean(true);
        // Writes the item's registry name as a string, where Minecraft writes its numeric registry
        // id as a var-int.
        m_130085_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        writeByte(stack.m_41613_());
        return m_130079_(stack.m_41783_());
    }
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = BuiltInRegistries.f_257033_.m_7745_(m_130281_());
        int count = readByte();
        ItemStack stack = new ItemStack(item, count);
        stack.m_41751_(m_130260_());
        return stack;
    }

    private void writeTag(Tag t) {
        switch (t.m_7060_()) {
            case 1, 2, 3, 4, 5, 6 -> {
                NumericTag n = (NumericTag) t;
                switch (t.m_7060_()) {
                    case 1 -> writeByte(n.m_7063_());
                    case 2 -> writeShort(n.m_7053_());
                    case 3 -> writeInt(n.m_7047_());
                    case 4 -> writeLong(n.m_7046_());
                    case 5 -> writeFloat(n.m_7057_());
                    default -> writeDouble(n.m_7061_());
                }
            }
            case 7 -> m_130087_(((ByteArrayTag) t).m_128227_());
            case 8 -> m_130070_(t.m_7916_());
            case 9 -> {
                ListTag l = (ListTag) t;
                writeByte(l.m_7264_());
                m_130130_(l.size());
                for (Tag e : l) writeTag(e);
            }
            case 10 -> {
                CompoundTag c = (CompoundTag) t;
                for (String k : c.m_128431_()) {
                    Tag v = c.m_128423_(k);
                    writeByte(v.m_7060_());
                    m_130070_(k);
                    writeTag(v);
                }
                writeByte(0);
            }
            case 11 -> { int[] a = ((IntArrayTag) t).m_128648_(); m_130130_(a.length); for (int v : a) writeInt(v); }
            case 12 -> { long[] a = ((LongArrayTag) t).m_128851_(); m_130130_(a.length); for (long v : a) writeLong(v); }
        }
    }

    private Tag readTag(int type) {
        switch (type) {
            case 1: return ByteTag.m_128266_(readByte());
            case 2: return ShortTag.m_128963_(readShort());
            case 3: return IntTag.m_128679_(readInt());
            case 4: return LongTag.m_128882_(readLong());
            case 5: return FloatTag.m_128343_(readFloat());
            case 6: return DoubleTag.m_128500_(readDouble());
            case 7: return new ByteArrayTag(m_130052_());
            case 8: return StringTag.m_129297_(m_130277_());
            case 9: {
                int et = readByte();
                int n = m_130242_();
                ListTag l = new ListTag();
                for (int i = 0; i < n; i++) l.add(readTag(et));
                return l;
            }
            case 10: {
                CompoundTag c = new CompoundTag();
                byte t;
                while ((t = readByte()) != 0) {
                    String k = m_130277_();
                    c.m_128365_(k, readTag(t));
                }
                return c;
            }
            case 11: { int n = m_130242_(); int[] a = new int[n]; for (int i = 0; i < n; i++) a[i] = readInt(); return new IntArrayTag(a); }
            default: { int n = m_130242_(); long[] a = new long[n]; for (int i = 0; i < n; i++) a[i] = readLong(); return new LongArrayTag(a); } // 12
        }
    }
}
