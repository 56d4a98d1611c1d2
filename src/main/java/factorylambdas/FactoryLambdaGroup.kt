package factorylambdas

/**
 * The shrinker's merged class of the view-model graph's factory lambdas: [kind] names the lambda
 * it stands for (the graph builds kind 26).
 */
class FactoryLambdaGroup(val kind: Int)
