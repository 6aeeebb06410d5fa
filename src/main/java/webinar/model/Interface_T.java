package webinar.model;

/**
 * Row click callback of the list adapters: the tapped position and its item.
 */
public interface Interface_T<T> {
    void onClick(int position, T item);
}
