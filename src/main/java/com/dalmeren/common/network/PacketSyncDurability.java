/*
 * Syncs one block's durability record from the server into the client's BlockDurabilityManager
 * map. A remove flag chooses between deleting the record and creating or updating it with current,
 * max and the block, which is sent as its numeric id. The client applies the change on the game
 * thread, keyed by position and dimension, and then re-renders that block.
 */
package com.dalmeren.common.network;

import com.dalmeren.common.BlockDurabilityManager;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketSyncDurability extends PacketBase {
    /**
     * Position packed into a single long; the client unpacks it with BlockPos's matching long
     * decoder.
     */
    private long pos;
    private int dimension;
    private boolean remove;
    private float current, max;
    private int blockId;

    public PacketSyncDurability() {}

    /**
     * If remove is passed as false here, current, max and blockId stay 0 and are still sent as a
     * real update.
     */
    public PacketSyncDurability(BlockPos pos, int dimension, boolean remove) {
        this.pos = pos.func_177986_g();
        this.dimension = dimension;
        this.remove = remove;
    }

    public PacketSyncDurability(BlockPos pos, int dimension, float current, float max, Block block) {
        this.pos = pos.func_177986_g();
        this.dimension = dimension;
        this.remove = false;
        this.current = current;
        this.max = max;
        this.blockId = Block.func_149682_b(block);
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf buf) {
        // The three trailing fields exist only when remove is false; decodeInto reads the flag
        // first to know whether to read them.
        buf.writeLong(pos);
        buf.writeInt(dimension);
        buf.writeBoolean(remove);
        if (!remove) {
            buf.writeFloat(current);
            buf.writeFloat(max);
            buf.writeInt(blockId);
        }
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf buf) {
        pos = buf.readLong();
        dimension = buf.readInt();
        remove = buf.readBoolean();
        if (!remove) {
            current = buf.readFloat();
            max = buf.readFloat();
            blockId = buf.readInt();
        }
    }

    @Override
    @SideOnly(Side.SERVER)
    public void handleServerSide(EntityPlayerMP playerEntity) {}

    @Override
    @SideOnly(Side.CLIENT)
    public void handleClientSide(EntityPlayer clientPlayer) {
        // The packet is handled off the game thread, so the world and map access is queued onto
        // the client game thread.
        Minecraft.func_71410_x().func_152344_a(() -> {
            World world = Minecraft.func_71410_x().field_71441_e;
            // With no world loaded, the update is dropped rather than kept.
            if (world == null) return;

            BlockPos blockPos = BlockPos.func_177969_a(pos);

            BlockDurabilityManager.BlockPosKey key = new BlockDurabilityManager.BlockPosKey(blockPos, dimension);

            if (remove) {
                BlockDurabilityManager.blockDurabilities.remove(key);
                // Always force a render update regardless of whether it existed
                world.func_175704_b(blockPos, blockPos);

            } else {
                Block b = Block.func_149729_e(blockId);

                BlockDurabilityManager.BlockDurability dur = BlockDurabilityManager.blockDurabilities.get(key);
                // Existing records are changed in place; only the first sync for a key creates
                // one.
                if (dur == null) {
                    dur = new BlockDurabilityManager.BlockDurability(max, b);
                    BlockDurabilityManager.blockDurabilities.put(key, dur);
                }
                // Also runs for a new record, so the constructor's max and block are set again
                // with the same values.
                dur.current = current;
                dur.max = max;
                dur.originalBlock = b;

                // Always force a render update of the block
                world.func_175704_b(blockPos, blockPos);
            }
        });
    }
}
