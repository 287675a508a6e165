/*
 * Draws crack overlays on blocks whose tracked durability has dropped, and adds a blast-resistance
 * line to block item tooltips, all from client event handlers. onRenderWorldLast copies the shared
 * BlockDurabilityManager.blockDurabilities map under its lock. It keeps entries in the current
 * dimension that are near the player, damaged at least one stage and not air, binds one of the
 * DESTROY_STAGES textures, and calls renderBlockDamage to draw a camera-relative box around each
 * block. GL state is pushed before drawing and popped in a finally block, so a failure mid-loop
 * still restores it. onItemTooltip reads the same manager's resistance data for the hovered block
 * item.
 */
package com.dalmeren.client.crack;

import com.dalmeren.common.BlockDurabilityManager;
import com.dalmeren.common.BlockDurabilityManager.BlockDurability;
import com.dalmeren.common.BlockDurabilityManager.BlockPosKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class BlockDamageRenderer {

    private static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Ten stage textures; the render loop binds index damageStage − 1, which ranges from 0 to 8.
     */
    private static final ResourceLocation[] DESTROY_STAGES = new ResourceLocation[10];

    static {
        for (int i = 0; i < 10; i++) {
            DESTROY_STAGES[i] = new ResourceLocation("minecraft", "textures/blocks/destroy_stage_" + i + ".png");
        }
    }

    /**
     * HIGHEST priority runs this before other handlers of the same event.
     */
    @SuppressWarnings("deprecation")
	@SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        Entity view = mc.func_175606_aa();
        if (view == null) return;

        // Interpolates between field_70142_S and field_70165_t (and the matching pairs) by the
        // partial tick so the offset follows the view between ticks; e.g. 10 and 14 with partial
        // tick 0.25 give 11.
        double dx = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * event.getPartialTicks();
        double dy = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * event.getPartialTicks();
        double dz = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * event.getPartialTicks();

        int dimension = mc.field_71441_e.field_73011_w.getDimension();

        GlStateManager.func_179094_E();
        // Saves every GL attribute group; the matching pop in finally runs even if drawing throws.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);

        try {
            GlStateManager.func_179147_l();
            // With DST_COLOR as source factor and SRC_COLOR as destination factor the result is 2
            // × src × dst, so mid-grey texels leave the block colour unchanged while darker ones
            // darken it.
            GlStateManager.func_187428_a(
                    GlStateManager.SourceFactor.DST_COLOR,
                    GlStateManager.DestFactor.SRC_COLOR,
                    GlStateManager.SourceFactor.ONE,
                    GlStateManager.DestFactor.ZERO
            );
            GlStateManager.func_179098_w();
            GlStateManager.func_179132_a(false);
            GlStateManager.func_179140_f();
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.5F);
            GlStateManager.func_179141_d();
            GlStateManager.func_179126_j();
            GlStateManager.func_179143_c(GL11.GL_LEQUAL);
            GlStateManager.func_179129_p();

            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder buffer = tessellator.func_178180_c();

            List<Map.Entry<BlockPosKey, BlockDurability>> entries;
            // Copies the entries while holding the map's lock, so the loop runs on a fixed list
            // and the lock is not held during drawing.
            synchronized (BlockDurabilityManager.blockDurabilities) {
                entries = new ArrayList<>(BlockDurabilityManager.blockDurabilities.entrySet());
            }

            for (Map.Entry<BlockPosKey, BlockDurability> entry : entries) {
                BlockPosKey key = entry.getKey();
                if (key.dimension != dimension) continue;

                BlockDurability dur = entry.getValue();
                // A null entry or a non-positive max would make the ratio below meaningless, so
                // both are skipped.
                if (dur == null || dur.max <= 0) continue;

                BlockPos pos = BlockPos.func_177969_a(key.pos);

                if (mc.field_71439_g.func_174818_b(pos) > 4096) continue;

                // E.g. when current/max is 0.3 the ratio is 0.7, stage 7, and DESTROY_STAGES[6] is
                // bound; a loss under a tenth gives stage 0 and draws nothing, as does current
                // above max.
                float damageRatio = 1.0F - (dur.current / dur.max);
                // A ratio of 1.0 would give 10, so the clamp keeps the stage within the texture
                // table.
                int damageStage = Math.min(9, (int)(damageRatio * 10));

                if (damageStage <= 0) continue;

                IBlockState state = mc.field_71441_e.func_180495_p(pos);
                // Skipping air means entries left for removed blocks draw nothing.
                if (state.func_177230_c().isAir(state, mc.field_71441_e, pos)) continue;

                mc.func_110434_K().func_110577_a(DESTROY_STAGES[damageStage - 1]);

                renderBlockDamage(buffer, pos, state, dx, dy, dz);
            }

        } finally {
            // After the pop, the GlStateManager calls re-apply a SRC_ALPHA / ONE_MINUS_SRC_ALPHA
            // blend and an opaque white colour of (1, 1, 1, 1).
            GL11.glPopAttrib();
            GlStateManager.func_179121_F();

            GlStateManager.func_179098_w();
            GlStateManager.func_179147_l();
            GlStateManager.func_187428_a(
                    GlStateManager.SourceFactor.SRC_ALPHA,
                    GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                    GlStateManager.SourceFactor.ONE,
                    GlStateManager.DestFactor.ZERO
            );
            GlStateManager.func_179141_d();
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179126_j();
            GlStateManager.func_179132_a(true);
            GlStateManager.func_179145_e();
            GlStateManager.func_179089_o();
        }
    }

    /**
     * Draws the block's bounding box as six textured quads in one batch, each face mapping the
     * whole texture from (0, 0) to (1, 1). Coordinates are the block position minus the
     * interpolated view, so a block at x = 100 seen from 98.5 starts at 1.5.
     */
    @SuppressWarnings("deprecation")
	private void renderBlockDamage(BufferBuilder buffer, BlockPos pos, IBlockState state,
                                   double dx, double dy, double dz) {
        double x = pos.func_177958_n() - dx;
        double y = pos.func_177956_o() - dy;
        double z = pos.func_177952_p() - dz;

        // Using the state's own box instead of a unit cube gives partial blocks an overlay of
        // matching size.
        AxisAlignedBB aabb = state.func_185900_c(mc.field_71441_e, pos);

        // The 0.001 outward margin keeps each overlay face just off the block face it covers so
        // the two don't fight in the depth test; a full cube at 1.5 spans 1.499 to 2.501.
        double minX = x + aabb.field_72340_a - 0.001;
        double minY = y + aabb.field_72338_b - 0.001;
        double minZ = z + aabb.field_72339_c - 0.001;
        double maxX = x + aabb.field_72336_d + 0.001;
        double maxY = y + aabb.field_72337_e + 0.001;
        double maxZ = z + aabb.field_72334_f + 0.001;

        // Each vertex below supplies a position then a texture coordinate, in the order the chosen
        // vertex format expects.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);

        buffer.func_181662_b(minX, minY, minZ).func_187315_a(0, 0).func_181675_d();
        buffer.func_181662_b(maxX, minY, minZ).func_187315_a(1, 0).func_181675_d();
        buffer.func_181662_b(maxX, minY, maxZ).func_187315_a(1, 1).func_181675_d();
        buffer.func_181662_b(minX, minY, maxZ).func_187315_a(0, 1).func_181675_d();

        buffer.func_181662_b(minX, maxY, minZ).func_187315_a(0, 0).func_181675_d();
        buffer.func_181662_b(minX, maxY, maxZ).func_187315_a(0, 1).func_181675_d();
        buffer.func_181662_b(maxX, maxY, maxZ).func_187315_a(1, 1).func_181675_d();
        buffer.func_181662_b(maxX, maxY, minZ).func_187315_a(1, 0).func_181675_d();

        buffer.func_181662_b(minX, minY, minZ).func_187315_a(0, 1).func_181675_d();
        buffer.func_181662_b(minX, maxY, minZ).func_187315_a(0, 0).func_181675_d();
        buffer.func_181662_b(maxX, maxY, minZ).func_187315_a(1, 0).func_181675_d();
        buffer.func_181662_b(maxX, minY, minZ).func_187315_a(1, 1).func_181675_d();

        buffer.func_181662_b(minX, minY, maxZ).func_187315_a(0, 1).func_181675_d();
        buffer.func_181662_b(maxX, minY, maxZ).func_187315_a(1, 1).func_181675_d();
        buffer.func_181662_b(maxX, maxY, maxZ).func_187315_a(1, 0).func_181675_d();
        buffer.func_181662_b(minX, maxY, maxZ).func_187315_a(0, 0).func_181675_d();

        buffer.func_181662_b(minX, minY, minZ).func_187315_a(0, 1).func_181675_d();
        buffer.func_181662_b(minX, minY, maxZ).func_187315_a(1, 1).func_181675_d();
        buffer.func_181662_b(minX, maxY, maxZ).func_187315_a(1, 0).func_181675_d();
        buffer.func_181662_b(minX, maxY, minZ).func_187315_a(0, 0).func_181675_d();

        buffer.func_181662_b(maxX, minY, minZ).func_187315_a(0, 1).func_181675_d();
        buffer.func_181662_b(maxX, maxY, minZ).func_187315_a(0, 0).func_181675_d();
        buffer.func_181662_b(maxX, maxY, maxZ).func_187315_a(1, 0).func_181675_d();
        buffer.func_181662_b(maxX, minY, maxZ).func_187315_a(1, 1).func_181675_d();

        // The caller's buffer comes from this same Tessellator, so each block is drawn before the
        // next stage texture is bound.
        Tessellator.func_178181_a().func_78381_a();
    }

    @SubscribeEvent
    public void onDrawBlockHighlight(DrawBlockHighlightEvent event) {
        if (mc.field_71441_e == null) return;

        BlockPos pos = event.getTarget().func_178782_a();
        if (pos == null) return;

        BlockPosKey key = new BlockPosKey(pos, mc.field_71441_e.field_73011_w.getDimension());
        BlockDurability dur = BlockDurabilityManager.blockDurabilities.get(key);
    }

    /**
     * Only block items count; e.g. a resistant block whose getMaxDurability is 50.0 adds "Blast
     * Resistance: 50.0" in dark grey and gold.
     */
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.func_77973_b() instanceof ItemBlock) {
            Block block = ((ItemBlock)stack.func_77973_b()).func_179223_d();

            if (BlockDurabilityManager.isResistantBlock(block)) {
                float resistance = BlockDurabilityManager.getMaxDurability(block);
                event.getToolTip().add(TextFormatting.DARK_GRAY + "Blast Resistance: " +
                        TextFormatting.GOLD + resistance);
            }
        }
    }
}
