// Stand-in for ffmpeg-kit's FFmpegKit (com.arthenica:ffmpeg-kit, retired and served by no registry here).
// It cannot transcode: execute() copies the command's input file ("-i <path>") to its output file (the
// last argument) unchanged and reports success, so the stories code path after the conversion runs.
// A missing input or a failed copy reports an error return code.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession execute(String command) {
        List<String> args = splitArguments(command);
        int input = args.indexOf("-i");
        if (input < 0 || input + 1 >= args.size() || args.size() < input + 3) {
            return new FFmpegSession(command, new ReturnCode(ReturnCode.ERROR));
        }
        File source = new File(args.get(input + 1));
        File target = new File(args.get(args.size() - 1));
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FFmpegSession(command, new ReturnCode(ReturnCode.SUCCESS));
        } catch (IOException e) {
            return new FFmpegSession(command, new ReturnCode(ReturnCode.ERROR));
        }
    }

    /** Splits on blanks, keeping a double-quoted part (a filter graph) as one argument. */
    static List<String> splitArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (char c : command.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ' ' && !quoted) {
                if (current.length() > 0) args.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) args.add(current.toString());
        return args;
    }
}
