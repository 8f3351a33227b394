/*
 * Sends action-bar text, titles and subtitles to one player by building packets on the CraftBukkit
 * 1.8 server internals. Each public method turns the message into a JSON text component through
 * chatSerializerA, wraps it in a packet and writes it to the player's connection. The Player
 * passed in must therefore be a CraftPlayer.
 */
package me.dradatra.proprotection.utility;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PlayerPackets {

    public PlayerPackets(){

    }

    public static PlayerPackets getInstance(){
        return new PlayerPackets();
    }

    public void sendActionBar(Player p, String msg){
        IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a(chatSerializerA(msg));
        // Chat position byte 2 shows the text above the hotbar instead of in the chat window.
        PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte)2);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(ppoc);
    }

    public void sendTitle(Player p, String msg, int fadein, int time, int fadeout){
        IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a(chatSerializerA(msg));
        // The fade-in, display and fade-out times, in ticks, go into the packet unchanged.
        PacketPlayOutTitle ppot = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, cbc, fadein, time, fadeout);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(ppot);
    }

    public void sendSubTitle(Player p, String msg, int fadein, int time, int fadeout){
        IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a(chatSerializerA(msg));
        PacketPlayOutTitle ppot = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, cbc, fadein, time, fadeout);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(ppot);
    }

    /**
     * ChatSerializer.a parses JSON, so the colour-translated text, its backslashes and quotes
     * escaped, is wrapped in a single text component.
     */
    private String chatSerializerA(String msg){
        return "{\"text\": \"" + ProColors.getInstance().chatColor(msg).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

}
