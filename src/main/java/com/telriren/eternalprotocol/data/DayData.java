/*
 * Keeps the world-wide day state in one saved-data object: a total day count, a count of days
 * spent in eternal night, a flag for eternal night and a flag for whether the choice prompt has
 * been sent. load and m_7176_ map the same four keys to and from a tag. Every setter and increment
 * calls m_77762_ after writing its field.
 */
package com.telriren.eternalprotocol.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

/**
 * 存储整个世界的天数状态
 */
public class DayData extends SavedData {
    /**
     * Key passed to m_164861_ in get, together with load and the constructor, to name the stored
     * entry.
     */
    private static final String DATA_KEY = "eternalprotocol_daydata";

    private int totalDays = 0;
    private int nightDays = 0;
    private boolean isEternalNight = false;
    /**
     * Set by NightTriggerEvent once the prompt is sent; while true, that handler returns early on
     * every tick.
     */
    private boolean hasTriggeredChoice = false; // 是否已触发初次询问

    /**
     * Returns the instance stored with the overworld, whichever level is given, or a fresh one with
     * both counters at 0 and both flags false on first use.
     */
    public static DayData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(DayData::load, DayData::new, DATA_KEY);
    }

    /**
     * Reads the four keys that m_7176_ writes; the strings here and there must match, or the
     * values do not survive a reload.
     */
    public static DayData load(CompoundTag tag) {
        DayData data = new DayData();
        data.totalDays = tag.m_128451_("totalDays");
        data.nightDays = tag.m_128451_("nightDays");
        data.isEternalNight = tag.m_128471_("isEternalNight");
        data.hasTriggeredChoice = tag.m_128471_("hasTriggeredChoice");
        return data;
    }

    @NotNull
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("totalDays", totalDays);
        tag.m_128405_("nightDays", nightDays);
        tag.m_128379_("isEternalNight", isEternalNight);
        tag.m_128379_("hasTriggeredChoice", hasTriggeredChoice);
        return tag;
    }

    // === Getter / Setter ===
    public int getTotalDays() { return totalDays; }
    /**
     * Setters and increments write the field and then call m_77762_; changing a field any other
     * way skips that call.
     */
    public void setTotalDays(int val) { this.totalDays = val; m_77762_(); }
    public void incrementTotalDays() { this.totalDays++; m_77762_(); }

    public int getNightDays() { return nightDays; }
    public void setNightDays(int val) { this.nightDays = val; m_77762_(); }
    public void incrementNightDays() { this.nightDays++; m_77762_(); }

    public boolean isEternalNight() { return isEternalNight; }
    public void setEternalNight(boolean val) { this.isEternalNight = val; m_77762_(); }

    public boolean hasTriggeredChoice() { return hasTriggeredChoice; }
    public void setHasTriggeredChoice(boolean val) { this.hasTriggeredChoice = val; m_77762_(); }
}
