package confetti.drawable

/** A shape a confetti piece is drawn as; a particle picks one of its burst's shapes. */
interface ConfettiShape
