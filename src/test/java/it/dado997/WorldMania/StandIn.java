package it.dado997.WorldMania;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;

import standin.StandInServer;

/**
 * Test helper: the stand-in server in a fresh folder with the built plug-in jar in its plugins/,
 * driven by the same input lines a person types.
 */
public class StandIn implements AutoCloseable {

    public final File dir;
    private final boolean vault;
    private StandInServer server;

    public StandIn() {
        this(true);
    }

    public StandIn(boolean vault) {
        this.vault = vault;
        try {
            dir = Files.createTempDirectory("worldmania").toFile();
            File plugins = new File(dir, "plugins");
            plugins.mkdirs();
            Files.copy(new File("target/WorldMania.jar").toPath(), new File(plugins, "WorldMania.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        start();
    }

    private void start() {
        server = new StandInServer(dir, vault);
        server.start();
    }

    /** Types each line and returns everything printed, one line each. */
    public String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines)
            server.handle(line).forEach(printed -> out.append(printed).append('\n'));
        return out.toString();
    }

    /** Runs ticks until the output holds the text, for work done on another thread. */
    public String await(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 200 && out.indexOf(text) < 0; i++) {
            out.append(run("tick"));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return out.toString();
    }

    public boolean isRunning() {
        return server.isRunning();
    }

    public StandIn restart() {
        if (server.isRunning())
            server.stop();
        start();
        return this;
    }

    public WorldMania plugin() {
        return (WorldMania) Bukkit.getPluginManager().getPlugin("WorldMania");
    }

    public File file(String path) {
        return new File(dir, path);
    }

    @Override
    public void close() throws IOException {
        if (server.isRunning())
            server.stop();
        FileUtils.deleteDirectory(dir);
    }
}
