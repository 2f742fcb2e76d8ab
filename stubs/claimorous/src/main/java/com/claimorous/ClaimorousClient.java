// Stand-in for Claimorous' client start: the console word that reads a player's name as the claim screen does.
package com.claimorous;

import com.claimorous.util.PlayerNameCache;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3324;
import standin.Console;

public class ClaimorousClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // claimorous NAME: the name the claim permission screen shows for that player.
        Console.verb("claimorous", rest -> Console.say("claimorous: " + PlayerNameCache.getPlayerName(class_3324.offlineUuid(rest))));
    }
}
