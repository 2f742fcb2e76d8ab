package io.galvino.mod.daroles;

/**
 * A selectable role option (combat class or job).
 */
public record RoleOption(String id, String displayName) {}
