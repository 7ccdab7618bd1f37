package network.domian.argus

/**
 * Newest first: b and a are swapped, so larger mtime sorts earlier.
 */
class SessionsByMtimeDescending : Comparator<SessionFetcher.Session> {
    override fun compare(a: SessionFetcher.Session, b: SessionFetcher.Session): Int =
        compareValuesBy(b, a) { it.mtime }
}
