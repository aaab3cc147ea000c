// Stand-in for NeoForge's AttachmentType: a kind of data attached to an entity.
package net.neoforged.neoforge.attachment;

public final class AttachmentType<T> {
}
