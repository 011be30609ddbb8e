/*
 * Checks the rules behind the jobs: when /enter_night is refused, and who may run /night_force and
 * with what values. It also checks that night days are counted with the broadcast off, when no
 * monster batch spawns, how batch size is clamped and scaled, and when buffs and targeting stop.
 * batch() starts a server with the given config lines, raises the player, enters the night, fixes
 * night days at 2 and returns the monster count after 20 ticks; each call starts a new server on
 * the same folder.
 */
package com.telriren.eternalprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;

import org.junit.jupiter.api.Test;

/** The rules, branches and error paths the jobs rest on. */
class RulesTest extends ModServerTest {

    @Test
    void enterNightOnlyOnTheChoiceDayAndOutsideEternalNight() throws Exception {
        // Day 3 is the trigger day here; refusing first still leaves /enter_night open on that
        // same day.
        start("[general]", "triggerDay = 3");
        toDay(3);
        server.command(player.source(), "/refuse_night");
        server.command(player.source(), "/enter_night");
        assertTrue(data().isEternalNight());
        // A second /enter_night while the night is on gets the already-in-night reply.
        server.command(player.source(), "/enter_night");
        assertEquals("已处于永夜", told(player));
        console("/night_force exit");
        toDay(4);
        // After exit, day 4 is past the trigger day, so the command is refused as a missed choice
        // and the night stays off.
        server.command(player.source(), "/enter_night");
        assertEquals("已错过选择事件，请使用永夜契约或强制命令", told(player));
        assertFalse(data().isEternalNight());
    }

    @Test
    void nightForceNeedsPermissionTwoAndNoNegativeDays() throws Exception {
        start();
        // Alex joined with permission 0; CommandDispatcher treats a node whose requirement fails
        // as absent, so this fails as an unknown command and the total stays 0.
        server.command(player.source(), "/night_force set 4");
        assertEquals(0, data().getTotalDays());
        ServerPlayer op = server.join("Op", 2, "survival");
        // Op has permission 2, yet -1 is rejected by the integer argument's minimum before the
        // command runs, while 4 below goes through.
        server.command(op.source(), "/night_force set -1");
        assertEquals(0, data().getTotalDays());
        server.command(op.source(), "/night_force set 4");
        assertEquals(4, data().getTotalDays());
    }

    @Test
    void nightDaysCountWithTheBroadcastOff() throws Exception {
        start("[general]", "enableDailyBroadcast = false");
        console("/night_force enter");
        // The count is taken after entering the night, so only what day 1 sends is compared.
        int told = player.messages.size();
        toDay(1);
        assertEquals(1, data().getNightDays());
        assertEquals(told, player.messages.size());
    }

    @Test
    void noBatchOutsideEternalNightOrAtTheMonsterCap() throws Exception {
        start("[general]", "maxMonsterCount = 10");
        // Without eternal night, 100 ticks must spawn nothing.
        server.tick(100);
        assertTrue(monsters().isEmpty());
        for (int i = 0; i < 10; i++) {
            // Ten monsters placed 500 blocks away on z reach the cap of 10 before the night
            // starts.
            EntityType.f_20558_.m_262496_(server.overworld, new BlockPos(i, 64, 500), MobSpawnType.EVENT);
        }
        console("/night_force enter");
        server.tick(100);
        // The count still being 10 after 100 night ticks shows these far monsters count toward the
        // cap and block every batch.
        assertEquals(10, monsters().size());
    }

    /** Monsters of one batch, with the player 8 blocks up so that every spawn lands on air. */
    int batch(String... toml) throws Exception {
        start(toml);
        player.y += 8;
        console("/night_force enter");
        // Night days are fixed at 2 so the scaled case has a known input.
        data().setNightDays(2);
        server.tick(20);
        return monsters().size();
    }

    @Test
    void batchSizeIsGuardedAndScalesWithNightDays() throws Exception {
        // min = max = 0 still yields one monster, so the batch size is kept at 1 or more.
        assertEquals(1, batch("[general]", "spawnCountMin = 0", "spawnCountMax = 0"));
        // With max below min the batch is the min, 5.
        assertEquals(5, batch("[general]", "spawnCountMin = 5", "spawnCountMax = 2"));
        // Interval 1 and increment 5.0 with 2 night days must lift the batch to between 11 and 13
        // monsters.
        int scaled = batch("[difficulty]", "enableScaling = true", "scalingInterval = 1", "scalingIncrement = 5.0");
        assertTrue(scaled >= 11 && scaled <= 13, "batch " + scaled);
    }

    @Test
    void buffsEndWithTheNightAndCreativePlayersAreNotTargeted() throws Exception {
        start();
        console("/night_force enter");
        Monster zombie = EntityType.f_20501_.m_262496_(server.overworld, new BlockPos(10, 64, 0), MobSpawnType.EVENT);
        server.tick(1);
        assertSame(player, zombie.m_5448_());
        // The same player switched to creative must be dropped as the target on the next tick.
        player.gameMode = "creative";
        server.tick(1);
        assertNull(zombie.m_5448_());
        // After exit, one tick is enough for the modifiers with both JobsTest ids to be gone.
        console("/night_force exit");
        server.tick(1);
        assertNull(zombie.m_21051_(Attributes.f_22279_).m_22111_(JobsTest.SPEED));
        assertNull(zombie.m_21051_(Attributes.f_22281_).m_22111_(JobsTest.DAMAGE));
    }
}
