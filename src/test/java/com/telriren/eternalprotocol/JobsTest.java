/*
 * Checks the mod end to end on the test server: its item and tab are registered, its config is
 * written and corrected, and days are counted and announced. It also covers the trigger-day
 * choice, the night commands, the contract item, monster spawning, mob buffs, the difficulty lock
 * and saved state. All tests except idIsInTheModNamespace first call start() from ModServerTest,
 * which builds a fresh server in a temporary folder and joins the survival player Alex. toDay,
 * console, told and data then drive that server and read back DayData and the player's last chat
 * line. Tests that start or restart twice reuse the same folder, so the config file and saved data
 * carry over between the two servers.
 */
package com.telriren.eternalprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telriren.eternalprotocol.config.ModConfig;
import com.telriren.eternalprotocol.item.EternalContractItem;
import com.telriren.eternalprotocol.item.ModCreativeTabs;
import com.telriren.eternalprotocol.item.ModItems;

import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.junit.jupiter.api.Test;

/** One test a job of JOBS.md. */
class JobsTest extends ModServerTest {

    @Test
    void loadingRegistersItemTabConfigAndSetup() throws Exception {
        StringWriter log = new StringWriter();
        // The appender is attached before start() because the load line is logged while loadMod
        // constructs the mod and posts its events; it is removed right after, so the StringWriter
        // holds only what loading logged.
        WriterAppender appender = WriterAppender.newBuilder().setName("test").setTarget(log).build();
        appender.start();
        // The cast to Log4j's core Logger is what gives addAppender and setLevel; it holds only
        // while Log4j core backs EternalProtocolMod.LOGGER.
        Logger logger = (Logger) EternalProtocolMod.LOGGER;
        logger.addAppender(appender);
        logger.setLevel(Level.INFO);
        start();
        logger.removeAppender(appender);
        // registered is the map loadMod takes from the RegisterEvent entries, so both objects must
        // have been registered under ids built by EternalProtocolMod.id.
        assertInstanceOf(EternalContractItem.class, server.registered.get(EternalProtocolMod.id("eternal_contract")));
        assertInstanceOf(CreativeModeTab.class, server.registered.get(EternalProtocolMod.id("eternal_protocol_tab")));
        assertTrue(Files.exists(config()));
        assertTrue(log.toString().contains("Eternal Protocol loaded."));
    }

    @Test
    void configIsWrittenWithDefaultsReadAndCorrected() throws Exception {
        start();
        String written = Files.readString(config());
        // The first start finds no file, so the text read back is the default file: the three
        // section headers, a comment line and the default trigger day 246 must all be in it.
        for (String part : List.of("[general]", "[strength]", "[difficulty]", "#触发选择事件的天数", "triggerDay = 246")) {
            assertTrue(written.contains(part), part);
        }
        // The edit is a plain text replace, so it depends on the exact 'key = value' spacing
        // written above; 99.0 is outside the allowed speed range while 3 is a valid trigger day.
        Files.writeString(config(), written.replace("triggerDay = 246", "triggerDay = 3")
                .replace("speedMultiplier = 2.0", "speedMultiplier = 99.0"));
        start();
        assertEquals(3, ModConfig.COMMON.triggerDay.get());
        // The second load keeps 3 but clamps 99.0 to 10.0, and the corrected value must also be
        // written back to the file, as the next assertion reads.
        assertEquals(10.0, ModConfig.COMMON.speedMultiplier.get());
        assertTrue(Files.readString(config()).contains("speedMultiplier = 10.0"));
    }

    @Test
    void eachNewDayIsCountedAndBroadcast() throws Exception {
        start();
        // toDay(2) sets the overworld value to 2 * 24000 - 1 = 47999 and ticks once to 48000, the
        // first tick of day 2; the total must then read 2 and the player gets the day broadcast.
        toDay(2);
        assertEquals(2, data().getTotalDays());
        assertEquals("§7[永夜协议] 第 2 天过去了...", told(player));
        // With eternal night on, the next new day counts as night day 1 and the broadcast switches
        // to the night form, which states 246 - 1 = 245 days still to go.
        console("/night_force enter");
        toDay(3);
        assertEquals(1, data().getNightDays());
        assertEquals("§7[永夜协议] 永夜第 1 天过去了...还需 245 天。", told(player));
    }

    @Test
    void theChoiceIsAskedOnceOnTheTriggerDay() throws Exception {
        // These config lines make day 3 the trigger day, so the question comes on toDay(3) instead
        // of on day 246.
        start("[general]", "triggerDay = 3");
        toDay(3);
        assertEquals(1, player.messages.size());
        Component question = player.messages.get(0);
        assertTrue(question.getString().startsWith("§6[永夜协议] 世界已历经 3 个昼夜。"));
        // Only siblings whose style has a click event are kept, and their command values must be
        // exactly these two, in this order.
        assertEquals(List.of("/enter_night", "/refuse_night"), question.siblings.stream()
                .map(c -> c.style.clickEvent()).filter(Objects::nonNull).map(ClickEvent::value).toList());
        // restart saves and builds a new server on the same folder, so the choice flag is read
        // back from disk; the new player starts with no messages, so an empty list after one tick
        // shows the question is not asked again.
        restart();
        server.tick(1);
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void enterNightStartsItAtMidnightOfTheDay() throws Exception {
        start();
        toDay(3);
        // Day 3 lies before the default trigger day 246, and enter_night is still accepted;
        // RulesTest covers the day after the trigger, where it is refused.
        server.command(player.source(), "/enter_night");
        assertTrue(data().isEternalNight() && data().hasTriggeredChoice());
        // Entering puts the overworld value 18000 past the start of the current day: 3 * 24000 +
        // 18000 = 90000.
        assertEquals(3 * 24000 + 18000, server.overworld.m_46468_());
        assertEquals("§c[永夜协议] Alex 开启了永夜！世界陷入永恒黑暗！", told(player));
    }

    @Test
    void refuseNightMarksTheChoiceOutsideEternalNight() throws Exception {
        start();
        // refuse_night is accepted on day 0, long before the trigger day, and sets the choice flag
        // without turning the night on.
        server.command(player.source(), "/refuse_night");
        assertTrue(data().hasTriggeredChoice());
        assertFalse(data().isEternalNight());
        assertTrue(told(player).contains("你拒绝了黑暗的邀请"));
        // Once eternal night is on, refusing only gets the already-in-night reply.
        console("/night_force enter");
        server.command(player.source(), "/refuse_night");
        assertEquals("已处于永夜", told(player));
    }

    @Test
    void nightStatusShowsDaysFlagsAndDaysToSurvive() throws Exception {
        start();
        console("/night_force enter");
        // Entering first and then moving to day 1 makes both counters 1, so the report reads 1 of
        // 246 total days and 246 - 1 = 245 still to survive.
        toDay(1);
        server.command(player.source(), "/night_status");
        // told returns only the last message, so all five lines must be in that one message, whose
        // text includes its siblings.
        for (String line : List.of("总天数: 1/246", "触发选择: 是", "永夜模式: 是", "永夜已过: 1 天", "还需: 245 天")) {
            assertTrue(told(player).contains(line), line);
        }
        // This player stands in the nether and is never joined to the overworld; getting the same
        // text shows the report reads overworld data whatever level the source is in.
        ServerPlayer inNether = new ServerPlayer(server.nether, "Steve", 0, "survival");
        server.command(inNether.source(), "/night_status");
        assertEquals(told(player), told(inNether));
    }

    @Test
    void nightForceEntersExitsSetsAndResets() throws Exception {
        start();
        console("/night_force enter");
        assertTrue(data().isEternalNight());
        toDay(4);
        // After exit on day 4 the flag is off and the overworld value must stand at 4 * 24000 =
        // 96000.
        console("/night_force exit");
        assertFalse(data().isEternalNight());
        assertEquals(4 * 24000, server.overworld.m_46468_());
        toDay(5);
        // Outside eternal night, the next day gets the plain day broadcast again, not the night
        // form.
        assertEquals("§7[永夜协议] 第 5 天过去了...", told(player));
        console("/night_force set 9");
        assertEquals(9, data().getTotalDays());
        console("/night_force reset");
        // Reset must zero both counters and clear both flags; each pair is checked in a single
        // assertion.
        assertEquals(0, data().getTotalDays() + data().getNightDays());
        assertFalse(data().isEternalNight() || data().hasTriggeredChoice());
    }

    @Test
    void theContractEntersEternalNightOnceAndFillsTheTab() throws Exception {
        start();
        ItemStack stack = new ItemStack(ModItems.ETERNAL_CONTRACT.get());
        // The stack goes straight into the hand map; server.use reads the main hand and calls the
        // item's use code.
        player.hands.put(InteractionHand.MAIN_HAND, stack);
        toDay(2);
        // On day 2, far before the trigger day, the contract enters the night, is used up to count
        // 0 and moves the value to 2 * 24000 + 18000 = 66000.
        server.use(player);
        assertTrue(data().isEternalNight());
        assertEquals(0, stack.count);
        assertEquals(2 * 24000 + 18000, server.overworld.m_46468_());
        assertEquals("§c[永夜协议] Alex 使用了永夜契约！世界陷入永恒黑暗！", told(player));

        ItemStack second = new ItemStack(ModItems.ETERNAL_CONTRACT.get());
        player.hands.put(InteractionHand.MAIN_HAND, second);
        // A second contract used during eternal night must stay at count 1 and only answer with
        // the refusal text.
        server.use(player);
        assertEquals(1, second.count);
        assertEquals("世界已处于永夜，契约无效。", told(player));

        List<Component> tooltip = new ArrayList<>();
        // The tooltip call gets null as its last argument; the first line added must be the
        // contract's description.
        stack.item.m_7373_(stack, server.overworld, tooltip, null);
        assertEquals("与黑夜签订契约，提前迎接永夜。", tooltip.get(0).getString());
        CreativeModeTab tab = ModCreativeTabs.ETERNAL_PROTOCOL_TAB.get();
        // Both the tab's icon and its display list must hold the contract item and nothing else.
        assertSame(stack.item, tab.icon.get().item);
        assertEquals(List.of(stack.item), tab.displayItems().stream().map(s -> s.item).toList());
    }

    @Test
    void monstersSpawnOnARingAroundAPlayerInEternalNight() throws Exception {
        start();
        console("/night_force enter");
        // 400 ticks are 20 seconds at 20 ticks a second, after which at least one monster and at
        // most 20 * 3 = 60 must exist.
        server.tick(400);
        assertFalse(monsters().isEmpty());
        assertTrue(monsters().size() <= 20 * 3);
        for (Monster monster : monsters()) {
            // Distance is taken on x and z only, so height plays no part in the 31 to 65 block
            // ring; each monster must also stand at y 64 and be one of the three listed types.
            double distance = Math.hypot(monster.x - player.x, monster.z - player.z);
            assertTrue(distance >= 31 && distance <= 65, "distance " + distance);
            assertEquals(64, monster.y);
            assertTrue(Set.of(EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20558_).contains(monster.type));
        }
    }

    /**
     * Modifier ids the mod must use for its speed and damage buffs; RulesTest reuses them to check
     * removal, so they must equal the mod's values exactly.
     */
    static final UUID SPEED = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890abcdef");
    static final UUID DAMAGE = UUID.fromString("b2c3d4e5-f6a7-8901-2345-67890bcdef01");

    @Test
    void mobsAreBuffedAndTargetTheNearestPlayerInEternalNight() throws Exception {
        start();
        console("/night_force enter");
        // The monster is spawned 10 blocks from the player on x, well inside any targeting range
        // the test expects.
        Monster zombie = EntityType.f_20501_.m_262496_(server.overworld, new BlockPos(10, 64, 0), MobSpawnType.EVENT);
        // One tick runs the living-tick handlers that add the modifiers and choose a target.
        server.tick(1);
        // The modifiers found under SPEED and DAMAGE must have amounts 1.0 and 0.5, and m_5448_
        // must return this very player.
        assertEquals(1.0, zombie.m_21051_(Attributes.f_22279_).m_22111_(SPEED).amount());
        assertEquals(0.5, zombie.m_21051_(Attributes.f_22281_).m_22111_(DAMAGE).amount());
        assertSame(player, zombie.m_5448_());
    }

    @Test
    void difficultyIsLockedToHard() throws Exception {
        start();
        // MinecraftServer starts at NORMAL, so HARD right after start() means the mod changed it
        // while loading.
        assertEquals(Difficulty.HARD, server.difficulty);
        // MinecraftServer.command posts CommandEvent before executing, which is where the mod can
        // stop a player's /difficulty and answer it.
        server.command(player.source(), "/difficulty easy");
        assertEquals("§c难度已被锁定为困难模式！", told(player));
        // Setting PEACEFUL directly goes around commands; HARD must be back after one tick, so the
        // lock is also kept on tick.
        server.m_129827_(Difficulty.PEACEFUL, false);
        server.tick(1);
        assertEquals(Difficulty.HARD, server.difficulty);
    }

    @Test
    void stateIsSavedWithTheWorld() throws Exception {
        start();
        // set 7, enter, then toDay(8) leaves 8 total days and 1 night day with both flags on, all
        // of which must come back after the save and reload.
        console("/night_force set 7");
        console("/night_force enter");
        toDay(8);
        restart();
        assertEquals(8, data().getTotalDays());
        assertEquals(1, data().getNightDays());
        assertTrue(data().isEternalNight() && data().hasTriggeredChoice());
    }

    @Test
    void idIsInTheModNamespace() {
        // id joins the mod namespace and the given path, and ResourceLocation.toString puts a
        // colon between them.
        assertEquals("eternalprotocol:contract", EternalProtocolMod.id("contract").toString());
    }
}
