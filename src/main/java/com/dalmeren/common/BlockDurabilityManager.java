/*
 * Tracks wear on a fixed set of resistant blocks, so that explosion damage wears them down over
 * several hits instead of removing them at once. A caller picks an ExplosionProfile from an ammo
 * short name with getExplosionProfile, then calls damageBlock for each affected block. Wear lives
 * in the shared blockDurabilities map, keyed by BlockPosKey, and each change goes to nearby
 * players through sendSyncPacket. repairBlock and the tick-driven cleanup raise durability back
 * toward max and drop entries that reach it, while onBlockChanged discards an entry when its block
 * is broken or placed over. saveToNBT and loadFromNBT turn the whole map into one NBT list and
 * back.
 */
package com.dalmeren.common;

import com.dalmeren.common.network.PacketSyncDurability;
import com.dalmeren.common.types.InfoType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Manages block durability and damage
 */
public class BlockDurabilityManager 
{
	/** Block durability data - Thread-safe */
	public static final Map<BlockPosKey, BlockDurability> blockDurabilities = new ConcurrentHashMap<>();
	
	/** Hardcoded material durability values */
	private static final Map<Block, Float> RESISTANT_BLOCKS = new HashMap<>();
	
	/** Explosion profiles (Weapon Class -> {Damage, Radius, CrackMult}) */
	private static final Map<String, ExplosionProfile> EXPLOSION_PROFILES = new HashMap<>(); 
	
	/**
	 * Runs once, when the class is first initialized, so the custom block names are looked up at
	 * that moment. A value is the total damage points a block absorbs: with no healing between
	 * hits, damage 20 at distance 0 takes 20 points each time, so a 45 entry drops to 25, then 5,
	 * and breaks on the third hit. A later put for the same block overwrites an earlier one.
	 */
	static
	{
		// Vanilla blocks
		RESISTANT_BLOCKS.put(Blocks.field_150348_b, 30.0F);
		RESISTANT_BLOCKS.put(Blocks.field_150347_e, 25.0F);
		RESISTANT_BLOCKS.put(Blocks.field_150463_bK, 25.0F);
		RESISTANT_BLOCKS.put(Blocks.field_150341_Y, 25.0F);
		RESISTANT_BLOCKS.put(Blocks.field_150333_U, 25.0F);
		RESISTANT_BLOCKS.put(Blocks.field_150446_ar, 25.0F);
		RESISTANT_BLOCKS.put(Blocks.field_150390_bg, 40.0F);
		RESISTANT_BLOCKS.put(Blocks.field_180389_cP, 40.0F); 
		RESISTANT_BLOCKS.put(Blocks.field_150417_aV, 40.0F);
		RESISTANT_BLOCKS.put(Blocks.field_150336_V, 35.0F);
		RESISTANT_BLOCKS.put(Blocks.field_150322_A, 20.0F);
		// A value of 1 breaks on any hit whose damage times falloff reaches 1; at distance 9 or
		// more the falloff is 0.1, so damage 10 is needed.
		RESISTANT_BLOCKS.put(Blocks.field_150461_bJ, 1.0F);

		// --- CUSTOM BLOCKS ---
		RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_hazard"), 40.0F);
		RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:brick_compound"), 150.0F);
		RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:brick_concrete"), 50.0F);
		RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:ducrete"), 60.0F);
		RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:ducrete_brick"), 80.0F);
		RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:ducrete_reinforced"), 120.0F);
		RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:ducrete_smooth"), 60.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_asbestos"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_asbestos_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_asbestos_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_asbestos_stairs"), 45.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_black"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_black_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_black_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_black_stairs"), 45.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_red"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_red_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_red_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_red_stairs"), 45.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_blue"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_blue_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_blue_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_blue_stairs"), 45.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_green"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_green_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_green_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_green_stairs"), 45.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_gray"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_gray_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_gray_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_gray_stairs"), 45.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_white"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_white_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_white_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_white_stairs"), 45.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_brown"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_brown_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_brown_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_brown_stairs"), 45.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_silver"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_silver_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_silver_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_silver_stairs"), 45.0F);   
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_smooth"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_smooth_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_smooth_double_slab"), 45.0F);
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_smooth_stairs"), 45.0F);
                
                RESISTANT_BLOCKS.put(Block.func_149684_b("openwar:concrete_pillar"), 55.0F);
		
		// Indestructible
                RESISTANT_BLOCKS.put(Blocks.field_150357_h, Float.MAX_VALUE);
		// Only the Float.MAX_VALUE entry above is treated as unbreakable by damageBlock; these two
		// wear down like any other entry.
		RESISTANT_BLOCKS.put(Blocks.field_150454_av, 50.0F);
		RESISTANT_BLOCKS.put(Blocks.field_180400_cw, 50.0F);
		
		// Format: new ExplosionProfile(BaseDamage, EffectRadius, CrackMultiplier)
		
                EXPLOSION_PROFILES.put("grenade", new ExplosionProfile(8.0F, 4.0F, 1.0F)); // Weak
                EXPLOSION_PROFILES.put("missile", new ExplosionProfile(15.0F, 6.0F, 1.5F));
                EXPLOSION_PROFILES.put("tnt", new ExplosionProfile(12.0F, 5.0F, 1.2F)); // Decent
                EXPLOSION_PROFILES.put("rocket", new ExplosionProfile(10.0F, 4.5F, 1.3F)); 
                EXPLOSION_PROFILES.put("shell", new ExplosionProfile(18.0F, 7.0F, 1.8F)); // Artillery
                EXPLOSION_PROFILES.put("bomb", new ExplosionProfile(40.0F, 5.5F, 2.5F)); // HEAVY BOMB
                EXPLOSION_PROFILES.put("default", new ExplosionProfile(15.0F, 4.0F, 1.0F));
		
                EXPLOSION_PROFILES.put("44_250kg500lbBomb", new ExplosionProfile(40.0F, 8.0F, 2.5F));
                EXPLOSION_PROFILES.put("SHELL_CUTE", new ExplosionProfile(8.0F, 2.0F, 1.0F));
                EXPLOSION_PROFILES.put("SHELL_NORMAL", new ExplosionProfile(14.0F, 3.0F, 1.0F));
                EXPLOSION_PROFILES.put("SHELL_LARGE", new ExplosionProfile(20.0F, 4.0F, 2.0F));
		EXPLOSION_PROFILES.put("SHELL_HUGE", new ExplosionProfile(40.0F, 6.0F, 3.0F)); // INSANE
		EXPLOSION_PROFILES.put("SATCHEL", new ExplosionProfile(15.0F, 3.0F, 2.0F)); // r3, c2
		
		// Stored under the literal string key null, not a Java null; getExplosionProfile returns
		// it for mine names.
		EXPLOSION_PROFILES.put("null", new ExplosionProfile(0.0F, 0.0F, 0.0F));
	}
	
	/**
	 * Membership decides whether damageBlock tracks wear at all; for a block outside the table,
	 * damageBlock reports a break on the first hit.
	 */
	public static boolean isResistantBlock(Block block)
	{
		return RESISTANT_BLOCKS.containsKey(block);
	}
	
	/**
	 * Returns 0 for blocks not in the table; damageBlock checks membership first and so never uses
	 * that 0.
	 */
	public static float getMaxDurability(Block block)
	{
		return RESISTANT_BLOCKS.getOrDefault(block, 0F);
	}

	/**
	 * Get explosion profile based on ammo/grenade ShortName
	 */
	public static ExplosionProfile getExplosionProfile(InfoType type)
	{
		// A null type or short name gets the same profile as the fallthrough at the end, plus a
		// console line.
		if (type == null || type.shortName == null) 
		{
			System.out.println("[BlockDurabilityManager] Type null, using SHELL_NORMAL");
			return EXPLOSION_PROFILES.get("SHELL_NORMAL");
		}
		
		// Checks run in order, the first substring match wins, and all are case-sensitive: a name
		// holding both Large and 76AP takes SHELL_LARGE without any calibre parsing.
		String name = type.shortName;
		
		// Big Bombs
		if (name.contains("44_250kg500lbBomb")) 
		{
			// Returns the generic bomb entry (damage 40, radius 5.5) rather than the entry stored
			// under this same name (radius 8).
			return EXPLOSION_PROFILES.get("bomb"); 
		}
		
		// High Explosive / Large Projectiles
		if (name.contains("44_HE") || name.contains("44_UnguidedRocket") || name.contains("44_Dynamite")) 
		{
			return EXPLOSION_PROFILES.get("SHELL_LARGE"); // r 4.0, damage 20
		}
		
		// Shell Classifications (Suffix based)
		if (name.contains("VeryLarge")) return EXPLOSION_PROFILES.get("SHELL_HUGE");
		// VeryLarge must stay above this check, since any name containing VeryLarge also contains
		// Large.
		if (name.contains("Large")) return EXPLOSION_PROFILES.get("SHELL_LARGE");
		if (name.contains("Medium")) return EXPLOSION_PROFILES.get("SHELL_NORMAL");
		if (name.contains("Small")) return EXPLOSION_PROFILES.get("SHELL_CUTE");
		
		// Special Charges
		if (name.contains("44_satchelcharge")) return EXPLOSION_PROFILES.get("SATCHEL");
		
		// Anti-tank launcher ammo
		if (name.contains("44_PIATAmmo") || name.contains("44_PanzerFaustAmmo") || name.contains("44_PanzerschreckAmmo") || name.contains("44_BazookaAmmo")) 
		{
			return EXPLOSION_PROFILES.get("SHELL_NORMAL"); // r3.0, damage 14
		}
		
		// Mines (specific names)
		if (name.contains("44_SMine") || name.contains("44_LandMine") || name.contains("44_TripMine")) 
		{
			return EXPLOSION_PROFILES.get("null"); // no block damage
		}
		
		// Grenades and Hand Grenades
		if (name.contains("44_stielhandgranateATBundle") || name.contains("44_No73ATGrenade") || name.contains("44_Mk2Frag") || name.contains("44_stielhandgranate")) 
		{
			return EXPLOSION_PROFILES.get("SHELL_CUTE"); // r2.0, damage 8
		}
		
		// Shell Caliber Based Logic
                name = name.replace("44_", ""); // Clean prefix
		
		// Every 44_ in the name has been removed, so 44_76AP reaches this point as 76AP.
		int calibre = 0;
		// Calibre is the number in front of "AP" (e.g. "76AP")
		if (name.contains("AP")) 
		{
			try {
                                // Takes the text before the first AP: 76AP gives 76 and so
                                // SHELL_NORMAL, 105AP gives 105 and SHELL_HUGE, and a non-numeric
                                // prefix throws and leaves calibre at 0.
                                calibre = Integer.parseInt(name.split("AP")[0]);
                        } catch (NumberFormatException e) {
                                calibre = 0;
                        }
		}
		
		// Thresholds are strict: calibre 100 takes SHELL_LARGE, 80 takes SHELL_NORMAL, 60 takes
		// SHELL_CUTE, and 30 or below, like a name without AP, falls through to SHELL_NORMAL.
		if (calibre > 100) return EXPLOSION_PROFILES.get("SHELL_HUGE");  // damage 40
		if (calibre > 80)  return EXPLOSION_PROFILES.get("SHELL_LARGE");  // damage 20
		if (calibre > 60)  return EXPLOSION_PROFILES.get("SHELL_NORMAL"); // damage 14
		if (calibre > 30)  return EXPLOSION_PROFILES.get("SHELL_CUTE");  // damage 8
		
		// Default
                return EXPLOSION_PROFILES.get("SHELL_NORMAL");
	}
	
	/**
	 * Apply damage to a block.
	 * @return True if block broke
	 */
	public static boolean damageBlock(World world, BlockPos pos, Block block, float damage, float distance) 
	{
		// Nothing is tracked when world.field_72995_K is set, and the call reports no break.
		if (world.field_72995_K) return false;
		// This method leaves untracked blocks in place; only tracked blocks are replaced below, so
		// the true here only tells the caller the block counts as broken.
		if (!isResistantBlock(block)) return true; // Break normal blocks like dirt
		
		float maxDurability = getMaxDurability(block);
		if (maxDurability == Float.MAX_VALUE) return false; // Bedrock
		
		// The key includes the dimension, so equal coordinates in two dimensions wear separately.
		BlockPosKey key = new BlockPosKey(pos, world.field_73011_w.getDimension());
		BlockDurability durability = blockDurabilities.get(key);
		
		// The first hit on a position starts from the block's full durability.
		if (durability == null) 
		{
			durability = new BlockDurability(maxDurability, block);
			blockDurabilities.put(key, durability);
		}
		else if (durability.originalBlock != block) 
		{
			// An entry recorded for a different block is stale, so wear restarts from the new
			// block's maximum rather than carrying over.
			blockDurabilities.remove(key);
			if (!isResistantBlock(block)) return true;
			durability = new BlockDurability(getMaxDurability(block), block);
			blockDurabilities.put(key, durability);
		}
		
		// Calculate falloff damage based on distance
		float dmgMul = Math.max(0.1F, 1.0F - (distance / 10.0F));
		// The falloff is 1 minus a tenth of the distance, floored at 0.1: damage 20 at distance 4
		// removes 20 × 0.6 = 12 points, and any distance of 9 or more still removes 2.
		durability.current -= (damage * dmgMul);
		
		IBlockState state = world.func_180495_p(pos);
		// The unchanged state is passed as both old and new, so the block itself is not altered by
		// this call, which runs on every tracked hit, including the breaking one.
		world.func_184138_a(pos, state, state, 3);
		
		// At zero or below, the entry is dropped before the block is replaced, and clients get a
		// remove packet for the position.
		if (durability.current <= 0.0F) 
		{
			blockDurabilities.remove(key);
			// Replaces the block with the default state of Blocks.field_150350_a, the same block
			// loadFromNBT declines to restore.
			world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
			sendSyncPacket(world, pos, null, true);
			return true;
		} 
		else 
		{
			// A surviving block sends its new current and max, so clients see the wear.
			sendSyncPacket(world, pos, durability, false);
			return false;
		}
	}
	
	/**
	 * With remove false, dur must be non-null, since its current, max and block go into the
	 * packet. Recipients are server players in the same dimension for whom func_72694_a passes on
	 * the block's chunk.
	 */
	private static void sendSyncPacket(World world, BlockPos pos, BlockDurability dur, boolean remove) 
	{
		if (world.field_72995_K || !(world instanceof WorldServer)) return;
		
		PacketSyncDurability msg;
		if (remove) 
		{
			msg = new PacketSyncDurability(pos, world.field_73011_w.getDimension(), true);
		}
		else 
		{
			msg = new PacketSyncDurability(pos, world.field_73011_w.getDimension(), dur.current, dur.max, dur.originalBlock);
		}
		
		WorldServer worldServer = (WorldServer) world;
		// Shifting right by 4 gives the chunk coordinate and floors for negatives: x = -17 becomes
		// -2 and x = 15 becomes 0.
		int cx = pos.func_177958_n() >> 4;
		int cz = pos.func_177952_p() >> 4;
		
		for (EntityPlayer player : worldServer.field_73010_i) 
		{
                        if (player instanceof EntityPlayerMP) 
                        {
                            EntityPlayerMP playerMP = (EntityPlayerMP) player;
                            if (playerMP.field_71093_bK != world.field_73011_w.getDimension()) continue;
                            if (!worldServer.func_184164_w().func_72694_a(playerMP, cx, cz)) continue;
                            DalmeRen.getPacketHandler().sendTo(msg, playerMP);
                        }
		}
	}
	
	/**
	 * Acts only on a tracked position whose stored block still matches the block there; otherwise
	 * nothing changes and no packet is sent. A negative amount lowers current but, unlike
	 * damageBlock, never breaks the block.
	 */
	public static void repairBlock(World world, BlockPos pos, float amount) 
	{
		if (world.field_72995_K) return;
		Block block = world.func_180495_p(pos).func_177230_c();
		BlockPosKey key = new BlockPosKey(pos, world.field_73011_w.getDimension());
		BlockDurability dur = blockDurabilities.get(key);
		
		if (dur != null && dur.originalBlock == block) 
		{
			// Clamped to max: current 10 of 45 with amount 50 becomes 45, and the entry is
			// removed, so a fully repaired block looks the same as one never hit.
			dur.current = Math.min(dur.max, dur.current + amount);
			if (dur.current >= dur.max) 
			{
				blockDurabilities.remove(key);
				sendSyncPacket(world, pos, null, true);
			} 
			else 
			{
				sendSyncPacket(world, pos, dur, false);
			}
			IBlockState state = world.func_180495_p(pos);
			world.func_184138_a(pos, state, state, 3);
		}
	}

	/**
	 * Heals every entry by 0.1 per call and removes those that reach max. It is called once per
	 * server tick, so an entry 5 points below max goes after about 50 ticks. Removals here send no
	 * packet, unlike repairBlock.
	 */
	public static void cleanup() 
	{
		blockDurabilities.entrySet().removeIf(e -> 
		{
			e.getValue().current = Math.min(e.getValue().max, e.getValue().current + 0.1F);
			return e.getValue().current >= e.getValue().max;
		});
	}
	
	/**
	 * Drops any entry at the position, whatever block is there now. Only when an entry existed
	 * does it send a remove packet to the same players sendSyncPacket would pick, then call
	 * func_175704_b on that single position.
	 */
	public static void onBlockChanged(World world, BlockPos pos) 
	{
		if (world.field_72995_K || !(world instanceof WorldServer)) return;
		BlockPosKey key = new BlockPosKey(pos, world.field_73011_w.getDimension());
		BlockDurability dur = blockDurabilities.remove(key);
		
		if (dur != null) 
		{
			PacketSyncDurability msg = new PacketSyncDurability(pos, world.field_73011_w.getDimension(), true);
			WorldServer worldServer = (WorldServer) world;
			int cx = pos.func_177958_n() >> 4;
			int cz = pos.func_177952_p() >> 4;
			
			for (EntityPlayer player : worldServer.field_73010_i) 
			{
                            if (player instanceof EntityPlayerMP) 
                            {
                                EntityPlayerMP playerMP = (EntityPlayerMP) player;
                                if (playerMP.field_71093_bK != world.field_73011_w.getDimension()) continue;
                                if (!worldServer.func_184164_w().func_72694_a(playerMP, cx, cz)) continue;
                                DalmeRen.getPacketHandler().sendTo(msg, playerMP);
                            }
			}
			world.func_175704_b(pos, pos);
		}
	}
	
	// NBT Serialization methods (save/load to disk)
	public static NBTTagCompound saveToNBT() 
	{
		// Writes one compound per entry with the key's pos long, dim, current, max and the block's
		// registry name; this same tag feeds disk saves and the login snapshot.
		NBTTagCompound nbt = new NBTTagCompound();
		NBTTagList list = new NBTTagList();
		for (Map.Entry<BlockPosKey, BlockDurability> e : blockDurabilities.entrySet()) 
		{
			// An entry that throws while being written is skipped, so the rest still save.
			try 
			{
				NBTTagCompound tag = new NBTTagCompound();
				tag.func_74772_a("pos", e.getKey().pos);
				tag.func_74768_a("dim", e.getKey().dimension);
				tag.func_74776_a("current", e.getValue().current);
				tag.func_74776_a("max", e.getValue().max);
				tag.func_74778_a("block", Block.field_149771_c.func_177774_c(e.getValue().originalBlock).toString());
				list.func_74742_a(tag);
			} catch (Exception ex) 
			{}
		}
		nbt.func_74782_a("blocks", list);
		return nbt;
	}
	
	public static void loadFromNBT(NBTTagCompound nbt) 
	{
		// Clearing first means a tag without blocks leaves the map empty rather than keeping
		// earlier entries.
		blockDurabilities.clear();
		if (!nbt.func_74764_b("blocks")) return;
		NBTTagList list = nbt.func_150295_c("blocks", 10);
		for (int i = 0; i < list.func_74745_c(); i++) 
		{
			NBTTagCompound tag = list.func_150305_b(i);
			try 
			{
				long posLong = tag.func_74763_f("pos");
				int dim = tag.func_74762_e("dim");
				float currentDur = tag.func_74760_g("current");
				float maxDur = tag.func_74760_g("max");
				Block block = Block.field_149771_c.func_82594_a(new ResourceLocation(tag.func_74779_i("block")));
				// A name that resolves to null or to Blocks.field_150350_a drops only that entry.
				if (block != null && block != Blocks.field_150350_a) 
				{
					BlockDurability d = new BlockDurability(maxDur, block);
					// The constructor starts current at max, so the saved value has to be set
					// afterwards.
					d.current = currentDur;
					// The long constructor receives the same value saveToNBT wrote, so keys match
					// those built from a BlockPos.
					blockDurabilities.put(new BlockPosKey(posLong, dim), d);
				}
			} catch (Exception ex) 
			{}
		}
	}

	/**
	 * Holds the values for one explosion class and never changes after construction; the table
	 * returns shared instances, so every lookup that matches the same key gets the same object.
	 */
	public static class ExplosionProfile 
	{
		public final float baseDamage;
		public final float effectRadius;
		public final float crackMultiplier;
		
		public ExplosionProfile(float baseDamage, float effectRadius, float crackMultiplier) 
		{
			this.baseDamage = baseDamage;
			this.effectRadius = effectRadius;
			this.crackMultiplier = crackMultiplier;
		}
	}

	/**
	 * Identifies a position within one dimension; equals and hashCode both use the pos long and
	 * the dimension, which keeps keys from the two constructors interchangeable.
	 */
	public static class BlockPosKey 
	{
		public final long pos;
		public final int dimension;
		
		public BlockPosKey(BlockPos pos, int dimension) 
		{
			// The long from func_177986_g is what saveToNBT writes and loadFromNBT passes back.
			this.pos = pos.func_177986_g();
			this.dimension = dimension;
		}
		
		public BlockPosKey(long pos, int dimension) 
		{
			this.pos = pos;
			this.dimension = dimension;
		}
		
		@Override public boolean equals(Object o) {
                        if (!(o instanceof BlockPosKey)) return false;
                        BlockPosKey k = (BlockPosKey) o;
                        return pos == k.pos && dimension == k.dimension;
                }
		@Override public int hashCode() { return Objects.hash(pos, dimension); }
	}
	
	/**
	 * Mutable wear record held by reference in the map, so changing current takes effect without
	 * another put; current runs down from max, and damageBlock removes the entry once it reaches
	 * zero or below.
	 */
	public static class BlockDurability 
	{
		public float max;
		public float current;
		public Block originalBlock;
		
		public BlockDurability(float max, Block block) 
		{
			this.max = max;
			this.current = max;
			this.originalBlock = block;
		}
	}
}
