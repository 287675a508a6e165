// Plays Forge's part and no more: starts the integrated server and the client, loads the mod as Forge does, drives it briefly.
import com.dalmeren.common.BlockDurabilityManager;
import com.dalmeren.common.DalmeRen;
import com.dalmeren.common.types.InfoType;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

public class Example {
    public static void main(String[] args) throws Exception {
        // Loads the mod for the client side before the server starts, so whatever it registers is
        // in place when the world loads.
        Loader.loadMods(Side.CLIENT, DalmeRen.class);
        Minecraft mc = Minecraft.func_71410_x();
        // A fresh temporary directory each run, so the world starts with no saved files.
        File worldDirectory = Files.createTempDirectory("dalmeren-world").toFile();
        MinecraftServer server = mc.launchIntegratedServer(worldDirectory);
        // The server's only loaded world is the overworld, dimension 0, which
        // launchIntegratedServer loaded.
        WorldServer overworld = server.worlds.get(0);

        // A stone wall three blocks from the player, hit by a tank's 76 mm shell one block away
        BlockPos pos = new BlockPos(3, 64, 0);
        overworld.func_180501_a(pos, Blocks.field_150348_b.func_176223_P(), 3);
        // Only shortName is set on the type; its item stays null.
        InfoType shell = new InfoType();
        shell.shortName = "44_76APShell";
        BlockDurabilityManager.ExplosionProfile profile = BlockDurabilityManager.getExplosionProfile(shell);
        boolean broken = BlockDurabilityManager.damageBlock(overworld, pos, Blocks.field_150348_b, profile.baseDamage, 1.0F);
        System.out.println("Shell hit stone at " + pos + " for " + profile.baseDamage + ", broken: " + broken);
        printClient(mc, pos);

        // Each server tick posts start and end tick events on the Forge bus, which reach the tick
        // handler that preInit registered.
        for (int i = 0; i < 20; i++) {
            server.func_71217_p();
        }
        System.out.println("After 20 server ticks of regeneration:");
        printClient(mc, pos);

        // One frame's worth of rendering: the event reaches BlockDamageRenderer, which preInit
        // registers on the client side only.
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1.0F));
        System.out.println("One frame: textures bound " + mc.func_110434_K().bound + ", vertices drawn "
                + Tessellator.func_178181_a().drawnVertices);

        // Saving posts a save event for each world. The printed size is 0 if nothing wrote the
        // file, because File.length gives 0 for a missing file.
        server.func_71267_a(false);
        System.out.println("World saved: " + new File(worldDirectory, "dalmeren_durability.dat").length() + " bytes");
        System.exit(0);
    }

    /**
     * Reads the durability table directly, keyed by position and the client world's dimension; a
     * missing entry prints as none.
     */
    private static void printClient(Minecraft mc, BlockPos pos) {
        BlockDurabilityManager.BlockDurability dur = BlockDurabilityManager.blockDurabilities.get(
                new BlockDurabilityManager.BlockPosKey(pos, mc.field_71441_e.field_73011_w.getDimension()));
        System.out.println("  client: durability " + (dur == null ? "none" : dur.current + " / " + dur.max)
                + ", render updates asked " + mc.field_71441_e.renderUpdates);
    }
}
