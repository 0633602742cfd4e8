/*
 * Checks the horde calendar item's two ways of reporting: directly when used, and as an
 * announcement while it is held in the inventory or worn as a curio. Players are placed on a day
 * through Playtime, and their chat lines are read back as plain strings. The second test moves the
 * level time across the announcement moment to show that holders get one report per day, however
 * many calendars they carry or how often they tick.
 */
package com.bawnorton.jalrilor.compat.hordes.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.TestServer;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.smileycorp.hordes.hordeevent.Playtime;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

class HordeCalendarTest {
    private final ServerLevel level = TestServer.get().m_129880_(Level.f_46428_);
    private final Item calendar = JalriLor.getCompat().getHordesCompat().orElseThrow().getItems().hordeCalendar.get();

    /**
     * Sets playtime 5 past the start of the given day, so day 3 gives 72005, which still counts as
     * day 3.
     */
    private ServerPlayer playerOnDay(int day) {
        ServerPlayer player = new ServerPlayer(level);
        ((Playtime) player).setPlaytime(day * 24000L + 5);
        return player;
    }

    private static List<String> messages(ServerPlayer player) {
        return player.systemMessages().stream().map(Component::getString).toList();
    }

    @Test
    void useTellsTheDayAndTheDaysToTheNextHorde() {
        ServerPlayer player = playerOnDay(3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(calendar));

        calendar.m_7203_(level, player, InteractionHand.MAIN_HAND);

        // On day 3 the next horde is 7 days away, so 3 + 7 puts hordes on the same ten-day spacing
        // the beacon test advances by.
        assertEquals(List.of("You have survived 3 days", "The next horde comes in 7 days of your time"), messages(player));
    }

    @Test
    void holdersAreToldOncePerDayAtTheAnnouncementTime() {
        // One calendar is added through m_36054_ and a second is placed directly into slot 5 of
        // f_35974_, so this player holds two calendars.
        ServerPlayer twoCalendars = playerOnDay(4);
        twoCalendars.m_150109_().m_36054_(new ItemStack(calendar));
        twoCalendars.m_150109_().f_35974_.set(5, new ItemStack(calendar));
        ServerPlayer curio = playerOnDay(4);
        assertTrue(CuriosApi.equipCurio(curio, new ItemStack(calendar)));

        // One step before the announcement offset of 50, neither the inventory tick nor the curio
        // tick may send anything.
        level.m_8615_(7 * 24000L + 49);
        twoCalendars.m_150109_().m_36068_();
        CuriosApi.tickCurios(curio);
        assertEquals(0, twoCalendars.systemMessages().size() + curio.systemMessages().size());

        level.m_8615_(7 * 24000L + 50);
        // Two ticks with two calendars still give exactly two lines. The report comes once per
        // day, not once per calendar or per tick.
        twoCalendars.m_150109_().m_36068_();
        twoCalendars.m_150109_().m_36068_();
        CuriosApi.tickCurios(curio);
        // The report uses the player's own playtime day (4), not the level's day 7: day 4 plus 6
        // makes 10.
        assertEquals(List.of("You have survived 4 days", "The next horde comes in 6 days of your time"), messages(twoCalendars));
        assertEquals(messages(twoCalendars), messages(curio));

        ((Playtime) twoCalendars).setPlaytime(5 * 24000L + 5);
        // Moving both the playtime and the level into the next day re-arms the report, so one tick
        // adds two more lines, for four in total.
        level.m_8615_(8 * 24000L + 50);
        twoCalendars.m_150109_().m_36068_();
        assertEquals(4, twoCalendars.systemMessages().size());
    }
}
