// Stand-in for Forge: not the real library; the helper the data providers are handed (the stand-in checks no referenced files).
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
