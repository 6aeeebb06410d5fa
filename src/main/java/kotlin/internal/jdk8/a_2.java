/*
 * Thin static wrappers around java.nio.file calls, plus factories for file-system exceptions with
 * fixed reason texts. The factories only build and return the exception; the caller decides
 * whether to throw it.
 */
package kotlin.internal.jdk8;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public abstract class a_2 {
    /**
     * Joins the array onto a leading "..", so on a Unix-style file system {"a","b"} gives ../a/b.
     * An empty array gives just "..".
     */
    public static Path C(String[] strArr) {
        return Paths.get("..", strArr);
    }

    public static FileSystemException g() {
        FileSystemException fileSystemException = new FileSystemException("Failed to delete one or more files. See suppressed exceptions for details.");
        return fileSystemException;
    }

    public static FileSystemException h(String str) {
        FileSystemException fileSystemException = new FileSystemException(str);
        return fileSystemException;
    }

    public static FileSystemException i(String str, String str2) {
        // The two arguments fill the exception's file and otherFile in that order, and the fixed
        // text becomes the reason.
        FileSystemException fileSystemException = new FileSystemException(str, str2, "Recursively copying a directory into its subdirectory is prohibited.");
        return fileSystemException;
    }

    public static FileSystemLoopException k(String str) {
        FileSystemLoopException fileSystemLoopException = new FileSystemLoopException(str);
        return fileSystemLoopException;
    }

    /**
     * Same argument order as i: the file first, the other file second.
     */
    public static NoSuchFileException o(String str, String str2) {
        NoSuchFileException noSuchFileException = new NoSuchFileException(str, str2, "The source file doesn't exist.");
        return noSuchFileException;
    }

    /**
     * Joins the array as a relative path with no leading directory part.
     */
    public static Path u(String[] strArr) {
        return Paths.get("", strArr);
    }

    public static void x() {
    }

    /**
     * Walks with a maximum depth of 1. The visitor sees the start directory and its direct
     * entries, and subdirectories at that depth go to visitFile instead of being entered. The set
     * holds the FileVisitOption values.
     */
    public static void y(Path path, Set set, FileVisitor<? super Path> fileVisitor) throws IOException {
        Files.walkFileTree(path, set, 1, fileVisitor);
    }

    /**
     * Writes the whole array in one call. With no options, Files.write creates the file or
     * truncates an existing one; otherwise the given options decide.
     */
    public static void z(Path path, byte[] bArr, OpenOption[] openOptionArr) throws IOException {
        Files.write(path, bArr, openOptionArr);
    }
}
