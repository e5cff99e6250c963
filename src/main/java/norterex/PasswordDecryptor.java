package norterex;

/**
 * What the credential store decrypts its stored secrets with: the master password, or (null) the
 * one asked for on the context's window. The stand-in store keeps no encrypted secrets, so it
 * never asks.
 */
public final class PasswordDecryptor {
    public PasswordDecryptor(String masterPassword, TaskContext context) {
    }
}
