package io.galvino.mod.cropsneedsky;

import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The handlers are instance methods, so an instance of this class must be registered on the event
 * bus. Every handler returns at once unless the level is a ServerLevel, so the block changes
 * happen only on the server.
 */
public class CropEvents {

    @SubscribeEvent
    public void onCropGrow(BlockEvent.CropGrowEvent.Pre event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        BlockState state = event.getState();
        BlockPos pos = event.getPos();

        // Only the first matching branch runs. If a toggle is off, that branch is skipped and the
        // plant grows normally. DENY stops this growth step, and the handler then regresses or
        // replaces the plant in the same call.
        if (state.m_60734_() instanceof CropBlock && ConfigManager.getInstance().isFeatureEnabled("crops")) {
            if (!serverLevel.m_45527_(pos)) {
                event.setResult(Event.Result.DENY);
                handleCropDeath(serverLevel, pos, state);
            }
        } else if (state.m_60734_() instanceof StemBlock && ConfigManager.getInstance().isFeatureEnabled("crops")) {
            if (!serverLevel.m_45527_(pos)) {
                event.setResult(Event.Result.DENY);
                handleStemDeath(serverLevel, pos, state);
            }
        } else if (state.m_60734_() instanceof CactusBlock && ConfigManager.getInstance().isFeatureEnabled("cactus")) {
            if (!serverLevel.m_45527_(pos)) {
                event.setResult(Event.Result.DENY);
                handleCactusDestruction(serverLevel, pos);
            }
        } else if (state.m_60734_() instanceof SugarCaneBlock && ConfigManager.getInstance().isFeatureEnabled("sugar_cane")) {
            if (!serverLevel.m_45527_(pos)) {
                event.setResult(Event.Result.DENY);
                handleSugarCaneDestruction(serverLevel, pos);
            }
        } else if (state.m_60734_() instanceof SweetBerryBushBlock && ConfigManager.getInstance().isFeatureEnabled("sweet_berry")) {
            if (!serverLevel.m_45527_(pos)) {
                event.setResult(Event.Result.DENY);
                handleSweetBerryBushDeath(serverLevel, pos, state);
            }
        }
    }

    /**
     * Runs on neighbour notifications, so plants are checked even when no growth event fires.
     * Bamboo is handled only here.
     */
    @SubscribeEvent
    public void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        BlockState state = event.getState();
        BlockPos pos = event.getPos();

        if (state.m_60734_() instanceof BambooStalkBlock && ConfigManager.getInstance().isFeatureEnabled("bamboo")) {
            if (!serverLevel.m_45527_(pos)) {
                // Destroy bamboo immediately when detected without sky access
                serverLevel.m_46961_(pos, false);

                // Check two blocks down for more bamboo
                if (serverLevel.m_8055_(pos.m_7495_().m_7495_()).m_60734_() instanceof BambooStalkBlock) {
                    // When the block two positions down is also bamboo, only the block directly
                    // below is broken. Otherwise the lowest bamboo block becomes the
                    // dead bush: the one below, or pos itself when no bamboo is below.
                    serverLevel.m_46961_(pos.m_7495_(), false);
                } else {
                    // Replace the lowest bamboo block with a dead bush
                    BlockPos basePos = serverLevel.m_8055_(pos.m_7495_()).m_60734_() instanceof BambooStalkBlock ? pos.m_7495_() : pos;
                    serverLevel.m_46597_(basePos, Block.m_49814_(Items.f_41866_).m_49966_());
                    CropsNeedSky.logDebug("Bamboo at {} died and turned into a dead bush due to lack of sky access", pos);
                }
            }
        } else if (state.m_60734_() instanceof CactusBlock && ConfigManager.getInstance().isFeatureEnabled("cactus")) {
            if (!serverLevel.m_45527_(pos)) {
                handleCactusDestruction(serverLevel, pos);
            }
        } else if (state.m_60734_() instanceof SugarCaneBlock && ConfigManager.getInstance().isFeatureEnabled("sugar_cane")) {
            if (!serverLevel.m_45527_(pos)) {
                handleSugarCaneDestruction(serverLevel, pos);
            }
        }
    }

    /**
     * Sugar cane or cactus placed without sky access is removed right away, not on its next
     * growth.
     */
    @SubscribeEvent
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        BlockState state = event.getPlacedBlock();
        BlockPos pos = event.getPos();

        if (state.m_60734_() instanceof SugarCaneBlock && ConfigManager.getInstance().isFeatureEnabled("sugar_cane")) {
            if (!serverLevel.m_45527_(pos)) {
                handleSugarCaneDestruction(serverLevel, pos);
            }
        } else if (state.m_60734_() instanceof CactusBlock && ConfigManager.getInstance().isFeatureEnabled("cactus")) {
            if (!serverLevel.m_45527_(pos)) {
                handleCactusDestruction(serverLevel, pos);
            }
        }
    }

    /**
     * Cancelling the event stops the bonemeal use. The sky test is made at the block above, not
     * at pos itself.
     */
    @SubscribeEvent
    public void onBonemeal(BonemealEvent event) {
        if (event.getLevel().m_5776_() || !ConfigManager.getInstance().isFeatureEnabled("bonemeal")) return;

        BlockPos pos = event.getPos();
        if (!event.getLevel().m_45527_(pos.m_7494_())) {
            event.setCanceled(true);
        }
    }

    /**
     * Works on the whole column, whichever segment raised the event. Example: cane at y=64, 65 and
     * 66 with the event at y=65 gives basePos y=64 and topPos y=66. The loop clears 66 and then
     * 65. Only y=64 becomes a dead bush.
     */
    private void handleSugarCaneDestruction(ServerLevel world, BlockPos pos) {
        // Get the base block position (where sugar cane starts)
        BlockPos basePos = pos;
        while (world.m_8055_(basePos.m_7495_()).m_60734_() instanceof SugarCaneBlock) {
            basePos = basePos.m_7495_();
        }

        // Get the top block position
        BlockPos topPos = basePos;
        while (world.m_8055_(topPos.m_7494_()).m_60734_() instanceof SugarCaneBlock) {
            topPos = topPos.m_7494_();
        }

        // Remove blocks from top to bottom
        BlockPos currentPos = topPos;
        // Strict comparison keeps basePos out of the loop, so the base is replaced and never just
        // cleared.
        while (currentPos.m_123342_() > basePos.m_123342_()) {
            world.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
            // Update neighbors after setting each block to AIR
            for (Direction dir : Direction.values()) {
                world.m_46672_(currentPos.m_121945_(dir), Blocks.f_50016_);
            }
            currentPos = currentPos.m_7495_();
        }

        // Turn the lowest sugar cane block into a dead bush
        world.m_7731_(basePos, Blocks.f_50016_.m_49966_(), 3);
        // basePos is set twice, first to air and then to the replacement, both with
        // flag 3.
        world.m_7731_(basePos, Block.m_49814_(Items.f_41866_).m_49966_(), 3);

        // Update neighbors of the dead bush
        for (Direction dir : Direction.values()) {
            // Neighbours are told about whatever block actually sits at basePos after the set.
            world.m_46672_(basePos.m_121945_(dir), world.m_8055_(basePos).m_60734_());
        }

        CropsNeedSky.logDebug("Sugar cane at {} died and turned into a dead bush due to lack of sky access", basePos);
    }

    /**
     * Same column walk as the sugar cane handler. Example: cactus at y=70 and y=71 with the event
     * at y=71 gives basePos y=70. y=71 is cleared, and y=70 is replaced.
     */
    private void handleCactusDestruction(ServerLevel world, BlockPos pos) {
        // Get the base block position (where cactus starts)
        BlockPos basePos = pos;
        while (world.m_8055_(basePos.m_7495_()).m_60734_() instanceof CactusBlock) {
            basePos = basePos.m_7495_();
        }

        // Get the top block position
        BlockPos topPos = basePos;
        while (world.m_8055_(topPos.m_7494_()).m_60734_() instanceof CactusBlock) {
            topPos = topPos.m_7494_();
        }

        // Remove blocks from top to bottom
        BlockPos currentPos = topPos;
        while (currentPos.m_123342_() > basePos.m_123342_()) {
            world.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
            // Update neighbors after setting each block to AIR
            for (Direction dir : Direction.values()) {
                world.m_46672_(currentPos.m_121945_(dir), Blocks.f_50016_);
            }
            currentPos = currentPos.m_7495_();
        }

        // Turn the lowest cactus block into a dead bush
        world.m_7731_(basePos, Blocks.f_50016_.m_49966_(), 3);
        world.m_7731_(basePos, Block.m_49814_(Items.f_41866_).m_49966_(), 3);

        // Update neighbors of the dead bush
        for (Direction dir : Direction.values()) {
            world.m_46672_(basePos.m_121945_(dir), world.m_8055_(basePos).m_60734_());
        }

        CropsNeedSky.logDebug("Cactus at {} died and turned into a dead bush due to lack of sky access", basePos);
    }

    /**
     * Each denied growth moves the crop back one stage. A crop at age 0 is replaced on the next
     * denied growth, and the block below it is replaced too. Example: a crop at age 3 takes three
     * denials to reach 0 and dies on the fourth. Any exception, including a failed reflective
     * lookup, is logged and leaves both blocks unchanged, while the growth stays denied.
     */
    private void handleCropDeath(ServerLevel world, BlockPos pos, BlockState state) {
        // Get the AGE property from the crop block using reflection
        try {
            // Beetroot has to be tested before the CropBlock path because its age is read from its
            // own AGE field.
            if (state.m_60734_() instanceof BeetrootBlock) {
                // Beetroot declares its own AGE property
                Field agePropertyField = BeetrootBlock.class.getDeclaredField("AGE");
                agePropertyField.setAccessible(true);
                IntegerProperty ageProperty = (IntegerProperty) agePropertyField.get(null);
                int currentAge = state.m_61143_(ageProperty);

                // Check if we should regress or turn into a dead bush
                boolean decreased = false;

                // The decreased flag ends up equal to currentAge > 0. A crop either regresses or
                // dies in one call, never both.
                if (currentAge > 0) {
                    // Regress the crop by one growth stage
                    BlockState newState = state.m_61124_(ageProperty, currentAge - 1);
                    world.m_46597_(pos, newState);
                    CropsNeedSky.logDebug("Beetroot at {} regressed due to lack of sky access. New age: {}",
                                         pos, currentAge - 1);
                    decreased = true;
                }

                // If we've either reached age 0 or tried to decrease but couldn't, turn into dead bush and farmland to dirt
                if (!decreased) {
                    // Get the position of the farmland block (below the crop)
                    BlockPos farmlandPos = pos.m_7495_();

                    // Create dead bush
                    world.m_46597_(pos, Block.m_49814_(Items.f_41866_).m_49966_());

                    // Convert farmland to dirt
                    world.m_46597_(farmlandPos, Block.m_49814_(Items.f_42329_).m_49966_());

                    CropsNeedSky.logDebug("Beetroot at {} died and turned into a dead bush, farmland turned to dirt", pos);
                }

            } else {
                Field agePropertyField = CropBlock.class.getDeclaredField("AGE");
                agePropertyField.setAccessible(true);
                IntegerProperty ageProperty = (IntegerProperty) agePropertyField.get(null);
                int currentAge = state.m_61143_(ageProperty);

                // Check if we should regress or turn into a dead bush
                boolean decreased = false;

                if (currentAge > 0) {
                    // Regress the crop by one growth stage
                    BlockState newState = state.m_61124_(ageProperty, currentAge - 1);
                    world.m_46597_(pos, newState);
                    CropsNeedSky.logDebug("Crop at {} regressed due to lack of sky access. New age: {}",
                                         pos, currentAge - 1);
                    decreased = true;
                }

                // If we've either reached age 0 or tried to decrease but couldn't, turn into dead bush and farmland to dirt
                if (!decreased) {
                    // Get the position of the farmland block (below the crop)
                    BlockPos farmlandPos = pos.m_7495_();

                    // Create dead bush
                    world.m_46597_(pos, Block.m_49814_(Items.f_41866_).m_49966_());

                    // Convert farmland to dirt
                    world.m_46597_(farmlandPos, Block.m_49814_(Items.f_42329_).m_49966_());

                    CropsNeedSky.logDebug("Crop at {} died and turned into a dead bush, farmland turned to dirt", pos);
                }
            }
        } catch (Exception e) {
            CropsNeedSky.LOGGER.error("Error handling crop death", e);
        }
    }

    private void handleStemDeath(ServerLevel world, BlockPos pos, BlockState state) {
        // Same regress-then-die rule as crops, reading the age from StemBlock.f_57013_ with no
        // reflection. At age 0 the block below is replaced as well.
        int currentAge = state.m_61143_(StemBlock.f_57013_);

        // Check if we should regress or turn into a dead bush
        boolean decreased = false;

        if (currentAge > 0) {
            // Regress the stem by one growth stage
            BlockState newState = state.m_61124_(StemBlock.f_57013_, currentAge - 1);
            world.m_46597_(pos, newState);
            CropsNeedSky.logDebug("Stem at {} regressed due to lack of sky access. New age: {}",
                                 pos, currentAge - 1);
            decreased = true;
        }

        // If we've either reached age 0 or tried to decrease but couldn't, turn into dead bush and farmland to dirt
        if (!decreased) {
            // Get the position of the farmland block (below the stem)
            BlockPos farmlandPos = pos.m_7495_();

            // Create dead bush
            world.m_46597_(pos, Block.m_49814_(Items.f_41866_).m_49966_());

            // Convert farmland to dirt
            world.m_46597_(farmlandPos, Block.m_49814_(Items.f_42329_).m_49966_());

            CropsNeedSky.logDebug("Stem at {} died and turned into a dead bush, farmland turned to dirt", pos);
        }
    }

    private void handleSweetBerryBushDeath(ServerLevel world, BlockPos pos, BlockState state) {
        // Regresses one stage per denied growth, like crops. At age 0 only the bush itself is
        // replaced, and the block below is left alone.
        int currentAge = state.m_61143_(SweetBerryBushBlock.f_57244_);

        // Check if we should regress or turn into a dead bush
        boolean decreased = false;

        if (currentAge > 0) {
            // Regress the sweet berry bush by one growth stage
            BlockState newState = state.m_61124_(SweetBerryBushBlock.f_57244_, currentAge - 1);
            world.m_46597_(pos, newState);
            CropsNeedSky.logDebug("Sweet Berry Bush at {} regressed due to lack of sky access. New age: {}",
                                 pos, currentAge - 1);
            decreased = true;
        }

        // If we've either reached age 0 or tried to decrease but couldn't, turn into dead bush
        if (!decreased) {
            // Create dead bush
            world.m_46597_(pos, Block.m_49814_(Items.f_41866_).m_49966_());

            CropsNeedSky.logDebug("Sweet Berry Bush at {} died and turned into a dead bush", pos);
        }
    }

}
