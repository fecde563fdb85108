// Stand-in (stubs/) for LWJGL 2.9.3: its checked exception.
package org.lwjgl;

public class LWJGLException extends Exception {
    public LWJGLException(String message) { super(message); }
}
