/*
 * Declares an empty package-private class with no members or behavior.
 */
package garuda.photoeditor.nature.gallery;

class EmptyPlaceholder {
}
