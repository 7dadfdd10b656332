// Stands in for Forge's client command handler.
package net.minecraftforge.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;

public class ClientCommandHandler
{
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, CommandBase> commands = new HashMap<>();

    public void func_71560_a(CommandBase command)
    {
        commands.put(command.func_71517_b(), command);
    }

    // Runs a chat line "/name args", telling the sender of any error.
    public void run(ICommandSender sender, String line)
    {
        String[] words = line.trim().substring(1).split(" +");
        CommandBase command = commands.get(words[0]);
        try {
            // Forge's handler passes an unknown command on to the server instead of printing an
            // error, and checks the sender's permission, which this stub skips.
            if (command == null) throw new CommandException("Unknown command /%s.", words[0]);
            command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException e) {
            sender.func_145747_a(new ChatComponentText(e.getMessage()));
        }
    }

    // Completes the arguments of a typed chat line.
    public List<String> complete(ICommandSender sender, String line)
    {
        String[] words = line.substring(1).split(" ", -1);
        CommandBase command = commands.get(words[0]);
        if (command == null) return null;
        return command.func_180525_a(sender, Arrays.copyOfRange(words, 1, words.length), null);
    }
}
