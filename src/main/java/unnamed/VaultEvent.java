package unnamed;

/**
 * Tells the vault tab that the vault changed.
 */
public class VaultEvent {
}
