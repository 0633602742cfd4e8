// Stand-in for Custom NPCs: only what jalrilor uses.
package noppes.npcs.controllers;

import java.util.HashMap;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;

public class ScriptController {
    public final Map<String, ScriptEngineFactory> factories = new HashMap<>();

    public ScriptEngine getEngineByName(String language) {
        ScriptEngineFactory factory = factories.get(language.toLowerCase());
        return factory == null ? null : factory.getScriptEngine();
    }
}
