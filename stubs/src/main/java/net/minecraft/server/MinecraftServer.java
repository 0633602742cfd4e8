// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.ServerConnectionListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer implements CommandSource, Executor {
    protected final LevelStorageSource.LevelStorageAccess f_129744_;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Commands commands = new Commands();
    private final ServerConnectionListener connection = new ServerConnectionListener();
    private final LootDataManager lootData = new LootDataManager();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final WorldData worldData = new PrimaryLevelData();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread serverThread = Thread.currentThread();
    private volatile boolean running = true;

    public MinecraftServer(Path worldDir) {
        this.f_129744_ = new LevelStorageSource.LevelStorageAccess(worldDir);
    }

    public static MinecraftServer create(Path worldDir) {
        MinecraftServer server = new MinecraftServer(worldDir);
        // The seed comes from the clock at each start, not from saved world data, so every run
        // differs.
        long seed = System.nanoTime();
        for (ResourceKey<Level> key : new ResourceKey[]{Level.f_46428_, Level.f_46429_, Level.f_46430_}) new ServerLevel(server, key, seed);
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands.m_82094_()));
        for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) server.m_129783_().loadChunk(x, z);
        }
        server.worldData.m_5996_().m_5555_(true);
        return server;
    }

    public void addLevel(ServerLevel level) {
        levels.put(level.m_46472_(), level);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public Commands m_129892_() {
        return commands;
    }

    public LootDataManager m_278653_() {
        return lootData;
    }

    public RegistryAccess m_206579_() {
        return registryAccess;
    }

    public WorldData m_129910_() {
        return worldData;
    }

    /**
     * Decided by the loader's side rather than by the server subclass.
     */
    public boolean m_6982_() {
        return FMLLoader.getDist() == Dist.DEDICATED_SERVER;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, m_129783_(), this);
    }

    @Override
    public void m_213846_(Component message) {
        // Prints to standard output; the game logs server messages through its logger.
        System.out.println(message.getString());
    }

    public boolean m_18695_() {
        return Thread.currentThread() == serverThread;
    }

    @Override
    public void execute(Runnable task) {
        if (m_18695_() || !running) task.run();
        else tasks.add(task);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        tickChildren(() -> true);
    }

    /**
     * Posts start and end tick events back to back for each level without ticking anything, and
     * ignores hasTimeLeft.
     */
    public void tickChildren(BooleanSupplier hasTimeLeft) {
        for (ServerLevel level : m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        connection.tick();
    }

    public void run() {
        serverThread = Thread.currentThread();
        long nextTick = System.nanoTime();
        while (running) {
            tick();
            nextTick += 50_000_000L;
            LockSupport.parkNanos(nextTick - System.nanoTime());
        }
        stop();
    }

    public void halt() {
        running = false;
    }

    /**
     * Runs queued tasks and unloads levels but saves nothing, unlike the game's shutdown.
     */
    public void stop() {
        running = false;
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (ServerLevel level : m_129785_()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        ServerLifecycleHooks.setCurrentServer(null);
    }
}
