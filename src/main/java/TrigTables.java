/**
 * Holds a static sine table and a random generator. Every nextRandom call advances the shared
 * seed, so all callers draw from one sequence.
 */
final class TrigTables {

	// 512 entries of sin(i * pi / 256) in 16.16 fixed point, built by the GameCanvas constructor.
	public static int[] sinTable;

	public static long seed;

	// One step of a 48-bit linear congruential generator; returns its top 31 bits.
	public static int nextRandom() {
		seed = (seed * 0x5DEECE66DL + 0xBL) & 0xFFFFFFFFFFFFL;
		return (int)(seed >>> 17);
	}
}
